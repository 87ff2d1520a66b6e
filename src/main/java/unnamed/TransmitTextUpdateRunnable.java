/*
 * Sets the transmit animation's status text view to a string computed in advance;
 * TransmitTextAnimationRunnable posts it to the UI thread.
 */
package unnamed;

class TransmitTextUpdateRunnable implements Runnable {
	final TransmitTextAnimationRunnable animation;
	final String text;

	TransmitTextUpdateRunnable(TransmitTextAnimationRunnable anim, String text) {
		this.animation = anim;
		this.text = text;
	}

	@Override
	public void run() {
		this.animation.animation.statusText.setText(text);
	}
}
