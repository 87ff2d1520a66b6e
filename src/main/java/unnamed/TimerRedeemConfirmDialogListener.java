/*
 * Confirms a redemption from the dialog. If the clock has not expired, it marks the balance
 * redeemed, stores it for the account and sets RESULT_OK. In either case, it then reloads initial
 * data and closes the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.cardview.TimerRedeemRewardActivity;

public class TimerRedeemConfirmDialogListener implements DialogInterface.OnClickListener {

	final TimerRedeemRewardActivity activity;
	
	public TimerRedeemConfirmDialogListener(TimerRedeemRewardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// An expired clock skips the save and the OK result, so the caller sees whatever result
		// was set before.
		if (!TimerRedeemRewardActivity.getClock(this.activity).isExpired()) {

			TimerRedeemRewardActivity.getBalance(this.activity).redeemed = true;
			PaycloudApplication.getInstance().infoManager.getDatabase().storeBalance(TimerRedeemRewardActivity.getBalance(this.activity),
					TimerRedeemRewardActivity.getAccountId(this.activity));
			this.activity.setResult(Activity.RESULT_OK);
		}
		PaycloudApplication.getInstance().loadInitialData();
		this.activity.finish();
	}

}
