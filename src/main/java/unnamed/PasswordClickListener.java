/*
 * Handles a tap on the password preference by tracking CHANGE_PASSWORD, then showing managed
 * dialog 5.
 */
package unnamed;

import android.preference.Preference;

import com.meldario.paycloud.activities.home.ProfileActivity;

public class PasswordClickListener implements Preference.OnPreferenceClickListener
{
	final ProfileActivity				activity;
	
	public PasswordClickListener(ProfileActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		ProfileActivity.accessTrackEvent(this.activity, "CHANGE_PASSWORD");
		this.activity.showDialog(5); // Password change
		// Returning false leaves the click unconsumed, so the preference framework may still
		// handle it.
		return false;
	}
}
