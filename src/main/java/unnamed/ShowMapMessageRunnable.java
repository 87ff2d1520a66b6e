/*
 * Sets the map screen's message view to the given text and makes it visible.
 * HideMapMessageRunnable hides the view again but leaves the text in place.
 */
package unnamed;

import android.view.View;

import com.meldario.paycloud.views.mapview.MapScreen;

public class ShowMapMessageRunnable implements Runnable {
	final MapScreen screen;
	final String message;

	public ShowMapMessageRunnable(MapScreen screen, String message) {
		this.screen = screen;
		this.message = message;
	}

	@Override
	public void run() {
		MapScreen.getMessageView(this.screen).setText(message);
		MapScreen.getMessageView(this.screen).setVisibility(View.VISIBLE);
	}
}
