/*
 * Hides the blinking view of the transmit animation; TransmitAnimationLoopRunnable posts it to the
 * UI thread between sleeps.
 */
package unnamed;

import android.view.View;

class HideTransmitFrameRunnable implements Runnable {
	final TransmitAnimationLoopRunnable loop;

	HideTransmitFrameRunnable(TransmitAnimationLoopRunnable loop) {
		this.loop = loop;
	}

	@Override
	public void run() {
		loop.animation.blinkView.setVisibility(View.INVISIBLE);
	}
}
