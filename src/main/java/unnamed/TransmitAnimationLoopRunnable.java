/*
 * Drives the transmit animation from a background thread. After each 500 ms pause it runs up to 20
 * steps; each step advances the progress fraction by 0.05 and blinks the frame view off and on
 * through the UI thread. It returns as soon as the controller's animating flag is cleared.
 */
package unnamed;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.views.zoosh.TransmitAnimation;

public class TransmitAnimationLoopRunnable implements Runnable {
	final TransmitAnimation animation;

	public TransmitAnimationLoopRunnable(TransmitAnimation anim) {
		this.animation = anim;
	}

	@Override
	public void run() {
		float angle = 0.0F;

		while (true) {
			try {
				Thread.sleep(500L);
			} catch (Exception e) {
				LoggingManager.logException("Thread sleep error", e);
			}
			int iter = 0;
			for (iter = 0; iter < 20; iter++) {

				if (!this.animation.controller.animating)
					return;

				// The modulo keeps the fraction below 1, so 20 steps of 0.05 make about one full
				// cycle.
				angle = (angle + 0.05F) % 1.0F;
				this.animation.progressView.setPercent(angle);
				try {
					Thread.sleep(75L);
				} catch (Exception e) {
					LoggingManager.logException("Thread sleep error", e);
				}
				this.animation.activity.runOnUiThread(new HideTransmitFrameRunnable(this));
				try {
					Thread.sleep(75L);
				} catch (Exception e) {
					LoggingManager.logException("Thread sleep error", e);
				}
				this.animation.activity.runOnUiThread(new ShowTransmitFrameRunnable(this));
			}
		}
	}
}
