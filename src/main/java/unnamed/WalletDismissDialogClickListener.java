/*
 * Dialog button listener for the wallet screen. Any press dismisses the dialog and then finishes
 * the wallet activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldario.paycloud.activities.home.WalletActivity;

public class WalletDismissDialogClickListener implements DialogInterface.OnClickListener
{
	final WalletActivity activity;
	
	public WalletDismissDialogClickListener(WalletActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which)
	{
		// The dialog is closed before the activity finishes.
		dialog.dismiss();
		activity.finish();
	}
}
