/*
 * Closes the invalid-email alert when its dismiss button is tapped; it does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

class EmailErrorDismissListener implements DialogInterface.OnClickListener
{
	final EmailChangeListener owner;
	
	EmailErrorDismissListener(EmailChangeListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
