/*
 * Runnable adapter whose run simply forwards to onCallback on the target supplied at construction.
 */
package unnamed;

// Runnable for the callback
class CallbackRunnable implements Runnable
{
	final CallbackTarget target;
	
	CallbackRunnable(CallbackTarget target)
	{
		super();
		this.target = target;
	}

	public void run()
	{
		target.onCallback();
	}
}
