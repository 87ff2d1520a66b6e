/*
 * On click, reports RESULT_OK to the caller of the check-in screen and closes it, using the same
 * steps as the confirm handler.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.meldario.paycloud.activities.cardview.CheckinActivity;

public class CheckinDoneClickListener implements View.OnClickListener {

	final CheckinActivity activity;
	
	public CheckinDoneClickListener(CheckinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.setResult(Activity.RESULT_OK);
		this.activity.finish();
	}

}
