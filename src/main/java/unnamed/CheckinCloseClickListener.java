/*
 * Closes the check-in screen on click without setting a result, so it behaves the same as the
 * cancel handler.
 */
package unnamed;

import android.view.View;

import com.meldario.paycloud.activities.cardview.CheckinActivity;

public class CheckinCloseClickListener implements View.OnClickListener {

	final CheckinActivity activity;
	
	public CheckinCloseClickListener(CheckinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
