/*
 * Handles a change to the ZIP preference. It logs CHANGE_ZIP, stores the new value's string form
 * in the user's zip, and sends the whole user object for update with a null listener.
 */
package unnamed;

import android.preference.Preference;

import com.meldario.paycloud.activities.home.ProfileActivity;

public class ProfileZipChangeListener implements Preference.OnPreferenceChangeListener {

	final ProfileActivity activity;
	
	public ProfileZipChangeListener(ProfileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {

		// update ZIP in API
		ProfileActivity.accessTrackEvent(this.activity, "CHANGE_ZIP");
		this.activity.user.zip = newValue.toString();
		ProfileActivity.accessUpdateUser(this.activity, this.activity.user, null);
		return true;
	}

}
