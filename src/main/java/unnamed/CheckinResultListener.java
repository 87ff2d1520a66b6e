/*
 * Passes a finished check-in result to the check-in screen's handleCheckinResult through
 * runOnUiThread, so the handling runs on the UI thread whichever thread delivered the callback.
 */
package unnamed;

import com.meldario.paycloud.activities.cardview.CheckinActivity;
import com.meldario.paycloud.modules.api.listeners.CheckinListener;
import com.meldario.paycloud.modules.api.operations.CheckinOperation;

public class CheckinResultListener implements CheckinListener {

	final CheckinActivity activity;
	
	public CheckinResultListener(CheckinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckinCompleted(CheckinOperation operation) {
		this.activity.runOnUiThread(new CheckinResultRunnable(this, operation));
	}

}
