/*
 * Runnable that finishes the activity held by the given Facebook token dialog listener, reading
 * that listener's package-visible field.
 */
package unnamed;

class FacebookTokenFinishRunnable implements Runnable
{
	final FacebookTokenDialogListener listener;
	
	FacebookTokenFinishRunnable(FacebookTokenDialogListener listener)
	{
		super();
		this.listener = listener;
	}

	public void run()
	{
		listener.activity.finish();
	}
}
