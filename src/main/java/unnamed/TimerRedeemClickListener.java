/*
 * On click, calls the redeem screen's static checkExpiry and does nothing else.
 */
package unnamed;

import android.view.View;

import com.meldario.paycloud.activities.cardview.TimerRedeemRewardActivity;

public class TimerRedeemClickListener implements View.OnClickListener {

	final TimerRedeemRewardActivity activity;
	
	public TimerRedeemClickListener(TimerRedeemRewardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		TimerRedeemRewardActivity.checkExpiry(this.activity);
	}

}
