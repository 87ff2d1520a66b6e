/*
 * Handles a tap on the change-PIN preference by tracking CHANGE_PIN and then showing managed
 * dialog 6.
 */
package unnamed;

import android.preference.Preference;

import com.meldario.paycloud.activities.home.ProfileActivity;

public class ChangePinClickListener implements Preference.OnPreferenceClickListener
{
	final ProfileActivity				activity;
	
	public ChangePinClickListener(ProfileActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		ProfileActivity.accessTrackEvent(this.activity, "CHANGE_PIN");
		this.activity.showDialog(6); // Number entry
		// Returning false leaves the click unconsumed, so the preference framework may still act
		// on it.
		return false;
	}
}
