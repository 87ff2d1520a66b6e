/*
 * doInBackground takes the program id and the URL as strings and fetches the bitmap while holding
 * the downloader's semaphore, and onPostExecute hands the result to applyBitmap. The image view is
 * held weakly and is updated only while the downloader still maps it to this task, so a reused
 * view keeps its newer image.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.meldario.paycloud.modules.ArtworkDownloadCallback;
import com.meldario.paycloud.views.components.ProgramImageDownloader;

import java.lang.ref.WeakReference;

/**
 * Loads a program's artwork in the background and sets it on the image view
 * the task was started for.
 */
public class ImageLoadTask extends AsyncTask {

	final ProgramImageDownloader downloader;
	
	private String url;
	private int programId;
	private final WeakReference imageViewRef;
	private ArtworkDownloadCallback callback;

	public static String getUrl(ImageLoadTask task) {
		return task.url;
	}
	
	public ImageLoadTask(ProgramImageDownloader downloader, ImageView imageView) {

		this.downloader = downloader;
		// Starts with a callback that does nothing, so applyBitmap can call it without a null
		// check; setCallback must be given a non-null callback.
		this.callback = new NoOpArtworkCallback(this);
		this.imageViewRef = new WeakReference(imageView);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return this.loadBitmap((String) params[0], (String) params[1]);
	}

	@Override
	protected void onPostExecute(Object result) {
		this.applyBitmap((Bitmap) result);
	}

	// params: program id, image url
	protected Bitmap loadBitmap(String... params) {

		// A non-numeric id throws NumberFormatException on the worker thread.
		this.programId = Integer.parseInt(params[0]);
		this.url = params[1];

		try {
			// The shared semaphore bounds how many fetches run at once across tasks.
			ProgramImageDownloader.getSemaphore(this.downloader).acquire();
		} catch (InterruptedException e) {
			// Restores the interrupt flag and returns null, so a view that is still matched gets
			// no image.
			Thread.currentThread().interrupt();
			return null;
		}
		try {
			return ProgramImageDownloader.fetchBitmap(this.programId, this.url);
		} finally {
			// Released in finally, so a fetch that throws still returns its permit.
			ProgramImageDownloader.getSemaphore(this.downloader).release();
		}
	}

	public void setCallback(ArtworkDownloadCallback callback) {
		this.callback = callback;
	}

	protected void applyBitmap(Bitmap bitmap) {

		// A cancelled task passes null on instead of the fetched bitmap.
		if (this.isCancelled()) {
			bitmap = null;
		}

		if (this.imageViewRef != null) {
			ImageView imageView = (ImageView) this.imageViewRef.get();

			// Only the task the downloader still finds for this view may set its image and fire
			// the callback.
			if (this == ProgramImageDownloader.getDownloadTask(imageView)) {
				imageView.setImageBitmap(bitmap);
				this.callback.onArtworkDownloaded(bitmap);
			}
		}
	}
}
