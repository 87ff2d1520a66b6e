/*
 * Cancels the dialog when its button is clicked; the given activity is not kept.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public class ExitDialogNegativeListener implements DialogInterface.OnClickListener
{
	public ExitDialogNegativeListener(Activity activity)
	{
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
