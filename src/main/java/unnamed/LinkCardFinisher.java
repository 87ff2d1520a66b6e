/*
 * Closes the link-card activity of its owning listener when run; used as the success dialog's
 * callback.
 */
package unnamed;

class LinkCardFinisher implements Runnable {

	final LinkCardListener owner;

	LinkCardFinisher(LinkCardListener listener) {
		owner = listener;
	}

	@Override
	public void run() {
		owner.activity.finish();
	}

}
