/*
 * Default artwork callback for ImageLoadTask; it ignores the bitmap, so applyBitmap never has to
 * check for a missing callback.
 */
package unnamed;

import android.graphics.Bitmap;

import com.meldario.paycloud.modules.ArtworkDownloadCallback;

class NoOpArtworkCallback implements ArtworkDownloadCallback {

	final ImageLoadTask task;
	
	NoOpArtworkCallback(ImageLoadTask task) {
		this.task = task;
	}
	
	@Override
	public void onArtworkDownloaded(Bitmap bitmap) {
	}
}
