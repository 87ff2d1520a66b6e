/*
 * Fetches artwork bitmaps off the UI thread and applies them to a view. run asks the manager's
 * downloader for the bitmap matching the given dimension and key, wraps it in a drawable, and
 * hands it to ArtworkApplier through the host activity's UI thread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.meldario.paycloud.modules.ArtworkManager;

public class ArtworkLoader implements Runnable {
    final ArtworkManager manager;
    String key;
    final View target;
    int dimension;
    final Activity host;

    public ArtworkLoader(ArtworkManager manager, int dimension, String key, View target, Activity host) {
        super();
        this.manager = manager;
        this.key = key;
        this.target = target;
        this.dimension = dimension;
        this.host = host;
    }

    @Override
    public synchronized void run() {
        Bitmap image = this.manager.downloader.getBitmap(this.dimension, this.key);
        BitmapDrawable drawable = new BitmapDrawable(image);
        // Views may only be changed on the UI thread, so the background is set there rather than
        // here.
        this.host.runOnUiThread(new ArtworkApplier(this, drawable));
    }

}
