/*
 * Animates the status text while the controller is animating. Every 120 ms it builds a
 * three-character dots string, appends it to the status message and posts the result to the UI
 * thread.
 */
package unnamed;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.views.zoosh.TransmitAnimation;

public class TransmitTextAnimationRunnable implements Runnable {
	final TransmitAnimation animation;

	public TransmitTextAnimationRunnable(TransmitAnimation anim) {
		this.animation = anim;
	}

	@Override
	public void run() {
		int index = -4;
		while (this.animation.controller.animating) {

			// Builds a three-character window of a moving row of dots
			this.animation.dots = "";
			int i;
			// The index runs from -4 to 3. At -3 the window is ".  ", at 0 it is "...", at 2 it is
			// "  .", and at -4 or 3 it is blank, so the dots fill in from the left and slide out
			// to the right.
			for (i = 0; i < index; i++) {
				this.animation.dots += " ";
			}
			for (i = 0; i < index + 4; i++) {
				this.animation.dots += ".";
			}
			this.animation.dots += "     ";
			this.animation.dots = this.animation.dots.substring(0, 3);

			try {
				Thread.sleep(120L);
			} catch (Exception e) {
				LoggingManager.logException("Thread sleep error", e);
			}
			index += 1;
			if (index > 3) {
				index = -4;
			}

			final String text = this.animation.statusMessage + this.animation.dots;

			this.animation.activity.runOnUiThread(new TransmitTextUpdateRunnable(this, text));
		}
	}
}
