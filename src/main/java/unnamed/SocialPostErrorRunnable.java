/*
 * Runs after the share-failed dialog and closes the sharing screen of the listener that created
 * it.
 */
package unnamed;

class SocialPostErrorRunnable implements Runnable {

	final SocialPostResultListener listener;
	
	SocialPostErrorRunnable(SocialPostResultListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		this.listener.activity.finish();
	}

}
