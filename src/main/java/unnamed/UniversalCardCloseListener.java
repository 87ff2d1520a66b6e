/*
 * Closes the universal card screen when tapped, setting no result of its own.
 */
package unnamed;

import android.view.View;

import com.meldario.paycloud.activities.UniversalCardActivity;

public class UniversalCardCloseListener implements View.OnClickListener {
	final UniversalCardActivity activity;
	
	public UniversalCardCloseListener(UniversalCardActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
