/*
 * Carries one check-in operation to the UI thread, where it calls the screen's static
 * handleCheckinResult with the listener's activity.
 */
package unnamed;

import com.meldario.paycloud.activities.cardview.CheckinActivity;
import com.meldario.paycloud.modules.api.operations.CheckinOperation;

class CheckinResultRunnable implements Runnable {

	final CheckinResultListener listener;
	final CheckinOperation operation;
	
	CheckinResultRunnable(CheckinResultListener l, CheckinOperation op) {
		this.listener = l;
		this.operation = op;
	}
	
	@Override
	public void run() {
		CheckinActivity.handleCheckinResult(this.listener.activity, this.operation);
	}

}
