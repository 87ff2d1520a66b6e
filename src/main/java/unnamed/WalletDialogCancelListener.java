/*
 * Finishes the wallet screen when its dialog is cancelled, for example by the back key.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldario.paycloud.activities.home.WalletActivity;

public class WalletDialogCancelListener implements DialogInterface.OnCancelListener
{
	final WalletActivity activity;
	
	public WalletDialogCancelListener(WalletActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		activity.finish();
	}
}
