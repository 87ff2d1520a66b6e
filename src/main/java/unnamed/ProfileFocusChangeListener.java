/*
 * Forces the soft keyboard to stay visible in the dialog's window whenever the view this listener
 * is attached to gains focus. Losing focus leaves the input mode unchanged.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import com.meldario.paycloud.activities.home.ProfileActivity;

public class ProfileFocusChangeListener implements View.OnFocusChangeListener {
	
	final ProfileActivity activity;
	final Dialog dialog;
	
	public ProfileFocusChangeListener(ProfileActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		
		if (hasFocus) {
			this.dialog.getWindow().setSoftInputMode(
			        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
	}
}
