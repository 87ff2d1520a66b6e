/*
 * Closes the incorrect-PIN alert when its dismiss button is tapped; it does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

class PinIncorrectDismissListener implements DialogInterface.OnClickListener
{
	final PinVerifyCallback owner;
	
	PinIncorrectDismissListener(PinVerifyCallback owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
