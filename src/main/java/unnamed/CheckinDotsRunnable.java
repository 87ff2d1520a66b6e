/*
 * Runs on the UI thread for each check-in timer tick and animates the pending text as one to three
 * dots, as long as the poll timer exists.
 */
package unnamed;

import android.widget.TextView;

import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.cardview.CheckinActivity;

class CheckinDotsRunnable implements Runnable {

	final CheckinTimerTask task;
	
	CheckinDotsRunnable(CheckinTimerTask timerTask) {
		this.task = timerTask;
	}
	
	@Override
	public void run() {
		// 1/5 second
		CheckinActivity.addElapsedMillis(this.task.activity, 200L);
		if (CheckinActivity.getPollTimer(this.task.activity) != null) {
			// Each call adds 200 ms. Starting from 0, the first call reaches 200 and the second
			// reaches 400, which passes 300, so the count advances on every second call and
			// elapsed time restarts at 0.
			if (CheckinActivity.getElapsedMillis(this.task.activity) > 300) {
				CheckinActivity.incrementCheckinCount(this.task.activity);
				CheckinActivity.setElapsedMillis(this.task.activity, 0L);
			}
			TextView text = (TextView) CheckinActivity.getCurrentView(this.task.activity)
					.findViewById(R.id.checkin_pending_text);
			String dots = ".";
			switch (CheckinActivity.getCheckinCount(this.task.activity)) {
			case 1:
				dots = ".";
				break;
			case 2:
				dots = "..";
				break;
			case 3:
				dots = "...";
				break;
			default:
				dots = ".";
			}
			text.setText(dots);
			// The count cycles through 1, 2 and 3. A value above 3 is shown as one dot and then
			// reset to 0.
			if (CheckinActivity.getCheckinCount(this.task.activity) > 3) {
				CheckinActivity.setCheckinCount(this.task.activity, 0);
			}
		}
	}

}
