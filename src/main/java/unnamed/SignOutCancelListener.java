package unnamed;

import android.content.DialogInterface;

/**
 * Cancel button of the sign-out confirmation; it cancels the alert, which also fires any cancel
 * listener, and signs nothing out.
 */
class SignOutCancelListener implements DialogInterface.OnClickListener
{
	final SignOutClickListener owner;
	
	SignOutCancelListener(SignOutClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
