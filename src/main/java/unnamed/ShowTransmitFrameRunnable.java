/*
 * Shows the transmit animation's blinking view again; paired with HideTransmitFrameRunnable, it
 * completes one blink.
 */
package unnamed;

import android.view.View;

class ShowTransmitFrameRunnable implements Runnable {
	final TransmitAnimationLoopRunnable loop;

	ShowTransmitFrameRunnable(TransmitAnimationLoopRunnable loop) {
		this.loop = loop;
	}

	@Override
	public void run() {
		loop.animation.blinkView.setVisibility(View.VISIBLE);
	}
}
