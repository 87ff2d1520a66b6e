/*
 * UI-thread step of an ArtworkLoader: sets the downloaded drawable as the target view's
 * background.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;

class ArtworkApplier implements Runnable {
    final ArtworkLoader task;
    final BitmapDrawable drawable;

    ArtworkApplier(ArtworkLoader task, BitmapDrawable drawable) {
        super();
        this.task = task;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        this.task.target.setBackgroundDrawable(this.drawable);
        // invalidate asks the view to redraw with the new background.
        this.task.target.invalidate();
    }

}
