/*
 * Timer task for the check-in screen. On each run, while the poll timer is set, it posts one step
 * of the dot animation to the UI thread.
 */
package unnamed;

import com.meldario.paycloud.activities.cardview.CheckinActivity;

import java.util.TimerTask;

public class CheckinTimerTask extends TimerTask {

	final CheckinActivity activity;
	
	public CheckinTimerTask(CheckinActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (CheckinActivity.getPollTimer(this.activity) != null) {
			this.activity.runOnUiThread(new CheckinDotsRunnable(this));
		}
	}

}
