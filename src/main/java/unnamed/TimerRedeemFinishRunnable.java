/*
 * Posted to the UI thread by the redeem timer task once the clock reports expired, to refresh the
 * screen's expired view.
 */
package unnamed;

import com.meldario.paycloud.activities.cardview.TimerRedeemRewardActivity;

class TimerRedeemFinishRunnable implements Runnable {

	final TimerRedeemTimerTask task;
	
	TimerRedeemFinishRunnable(TimerRedeemTimerTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		TimerRedeemRewardActivity.refreshExpiredView(this.task.activity);
	}

}
