/*
 * Hides the map screen's progress bar but keeps its space; ShowMapRunnable makes it visible again.
 */
package unnamed;

import android.view.View;

import com.meldario.paycloud.views.mapview.MapScreen;

public class HideMapRunnable implements Runnable {
	final MapScreen screen;

	public HideMapRunnable(MapScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		this.screen.progressBar.setVisibility(View.INVISIBLE);
	}
}
