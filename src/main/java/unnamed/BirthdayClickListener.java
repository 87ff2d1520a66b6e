/*
 * Handles a tap on the birthday preference: it tracks a CHANGE_BIRTHDAY event, then shows the
 * activity's managed dialog 7.
 */
package unnamed;

import android.preference.Preference;

import com.meldario.paycloud.activities.home.ProfileActivity;

public class BirthdayClickListener implements Preference.OnPreferenceClickListener
{
	final ProfileActivity				activity;
	
	public BirthdayClickListener(ProfileActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		ProfileActivity.accessTrackEvent(this.activity, "CHANGE_BIRTHDAY");
		
		this.activity.showDialog(7);
		// Returning true tells the preference framework the click has been handled.
		return true;
	}
}
