/*
 * Closes the check-in screen on click and sets no result here, unlike the confirm and done
 * handlers, which set RESULT_OK first.
 */
package unnamed;

import android.view.View;

import com.meldario.paycloud.activities.cardview.CheckinActivity;

public class CheckinCancelClickListener implements View.OnClickListener {

	final CheckinActivity activity;
	
	public CheckinCancelClickListener(CheckinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
