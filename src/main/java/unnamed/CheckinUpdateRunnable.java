/*
 * Wraps a call to the check-in screen's static showRewardDetails with a fixed operation, so the
 * call can be handed to anything that takes a Runnable.
 */
package unnamed;

import com.meldario.paycloud.activities.cardview.CheckinActivity;
import com.meldario.paycloud.modules.api.operations.CheckinOperation;

public class CheckinUpdateRunnable implements Runnable {

	final CheckinActivity activity;
	final CheckinOperation operation;
	
	public CheckinUpdateRunnable(CheckinActivity activity, CheckinOperation operation) {
		this.activity = activity;
		this.operation = operation;
	}
	
	@Override
	public void run() {
		CheckinActivity.showRewardDetails(this.activity, this.operation);
	}

}
