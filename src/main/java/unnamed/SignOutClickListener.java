/*
 * Handles a tap on sign-out by tracking SIGNOUT and showing a confirmation alert. Its confirm
 * button signs the user out, and its cancel button closes the alert.
 */
package unnamed;

import android.app.AlertDialog;
import android.preference.Preference;

import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.home.ProfileActivity;

public class SignOutClickListener implements Preference.OnPreferenceClickListener
{
	final ProfileActivity		activity;
	
	public SignOutClickListener(ProfileActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		ProfileActivity.accessTrackEvent(this.activity, "SIGNOUT");
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		// setCancelable(false) stops back presses and outside taps from closing the alert, so the
		// user must pick one of the two buttons.
		builder.setMessage(R.string.profile_activity_signout_confirm_dialog)
			   .setCancelable(false)
			   .setPositiveButton(R.string.profile_activity_confirm, new SignOutConfirmListener(this))
			   .setNegativeButton(R.string.profile_activity_cancel, new SignOutCancelListener(this));
		AlertDialog alert = builder.create();
		alert.show();
		// Returning true marks the click as handled.
		return true;
	}
}
