/*
 * Handles a profile preference change. It tracks CHANGE_NAME, writes the new value's string form
 * into the user's lastName, and sends the whole user object for update with a null listener.
 */
package unnamed;

import android.preference.Preference;

import com.meldario.paycloud.activities.home.ProfileActivity;

public class ProfileNameChangeListener implements Preference.OnPreferenceChangeListener {

	final ProfileActivity activity;
	
	public ProfileNameChangeListener(ProfileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {

		// update name in API
		ProfileActivity.accessTrackEvent(this.activity, "CHANGE_NAME");
		this.activity.user.lastName = newValue.toString();
		ProfileActivity.accessUpdateUser(this.activity, this.activity.user, null);
		return true;
	}

}
