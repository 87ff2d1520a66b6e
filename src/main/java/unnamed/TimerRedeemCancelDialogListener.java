/*
 * Dialog button handler for the redeem screen that only cancels the dialog. The redeem screen
 * stays open, and the stored activity is never used.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldario.paycloud.activities.cardview.TimerRedeemRewardActivity;

public class TimerRedeemCancelDialogListener implements DialogInterface.OnClickListener {

	final TimerRedeemRewardActivity activity;
	
	public TimerRedeemCancelDialogListener(TimerRedeemRewardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.cancel();
	}

}
