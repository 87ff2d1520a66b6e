/*
 * Dialog button listener for the wallet screen. It opens the program search screen and finishes
 * the wallet activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.meldario.paycloud.activities.home.SearchProgramsActivity;
import com.meldario.paycloud.activities.home.WalletActivity;

public class WalletSearchDialogClickListener implements DialogInterface.OnClickListener
{
	final WalletActivity activity;
	
	public WalletSearchDialogClickListener(WalletActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog,
			int which)
	{
		Intent intent = new Intent(activity, SearchProgramsActivity.class);
		activity.startActivity(intent);
		// Finishing after the start removes the wallet from the back stack, so leaving the search
		// screen does not return to it.
		activity.finish();
	}
}
