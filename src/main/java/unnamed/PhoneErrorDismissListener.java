/*
 * Closes the invalid-phone alert when its dismiss button is tapped, and does nothing more.
 */
package unnamed;

import android.content.DialogInterface;

class PhoneErrorDismissListener implements DialogInterface.OnClickListener
{
	final PhoneChangeListener owner;
	
	PhoneErrorDismissListener(PhoneChangeListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
