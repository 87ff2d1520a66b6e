/*
 * Timer task for the redeem screen. While a countdown timer exists, it refreshes the clock. Once
 * the clock reports expired, it cancels the timer and posts the expired-view refresh to the UI
 * thread.
 */
package unnamed;

import com.meldario.paycloud.activities.cardview.TimerRedeemRewardActivity;

import java.util.TimerTask;

public class TimerRedeemTimerTask extends TimerTask {

	final TimerRedeemRewardActivity activity;
	
	public TimerRedeemTimerTask(TimerRedeemRewardActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		if (TimerRedeemRewardActivity.getCountdownTimer(this.activity) != null) {
			TimerRedeemRewardActivity.getClock(this.activity).refresh();
			if (TimerRedeemRewardActivity.getClock(this.activity).isExpired()) {
				// The timer is read again before cancel, because it may have been cleared since
				// the first check.
				if ((TimerRedeemRewardActivity.getCountdownTimer(this.activity)) != null) {
					TimerRedeemRewardActivity.getCountdownTimer(this.activity).cancel();
				}
				this.activity.runOnUiThread(new TimerRedeemFinishRunnable(this));
			}
		}
	}
	
}
