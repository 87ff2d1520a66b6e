/*
 * Hides the map screen's message view; INVISIBLE keeps its layout space, so nearby views do not
 * shift.
 */
package unnamed;

import android.view.View;

import com.meldario.paycloud.views.mapview.MapScreen;

public class HideMapMessageRunnable implements Runnable {
	final MapScreen screen;

	public HideMapMessageRunnable(MapScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		MapScreen.getMessageView(this.screen).setVisibility(View.INVISIBLE);
	}
}
