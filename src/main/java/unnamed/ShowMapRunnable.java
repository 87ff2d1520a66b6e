/*
 * Makes the map screen's progress bar visible; HideMapRunnable is its counterpart.
 */
package unnamed;

import android.view.View;

import com.meldario.paycloud.views.mapview.MapScreen;

public class ShowMapRunnable implements Runnable {
	final MapScreen screen;

	public ShowMapRunnable(MapScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		this.screen.progressBar.setVisibility(View.VISIBLE);
	}
}
