/*
 * Runs after the update-user error dialog and closes the sharing screen held by the listener that
 * created it.
 */
package unnamed;

class UpdateUserErrorRunnable implements Runnable {

	final SocialSharingUpdateUserListener listener;
	
	UpdateUserErrorRunnable(SocialSharingUpdateUserListener l) {
		this.listener = l;
	}
	
	@Override
	public void run() {
		this.listener.activity.finish();
	}

}
