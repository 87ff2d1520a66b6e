/*
 * Sets RESULT_OK on the check-in screen and closes it when clicked.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.meldario.paycloud.activities.cardview.CheckinActivity;

public class CheckinConfirmClickListener implements View.OnClickListener {

	final CheckinActivity activity;
	
	public CheckinConfirmClickListener(CheckinActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The result is set before finish so that the caller receives it.
		this.activity.setResult(Activity.RESULT_OK);
		this.activity.finish();
	}

}
