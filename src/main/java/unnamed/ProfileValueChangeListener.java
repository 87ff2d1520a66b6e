package unnamed;

import android.preference.Preference;

import com.meldario.paycloud.activities.home.ProfileActivity;

public class ProfileValueChangeListener implements Preference.OnPreferenceChangeListener {

	final ProfileActivity activity;
	
	public ProfileValueChangeListener(ProfileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		
		// The new value is written as the first name; unlike last name and zip, no event is tracked.
		this.activity.user.firstName = newValue.toString();
		ProfileActivity.accessUpdateUser(this.activity, this.activity.user, null);
		// Returning true lets the preference store the new value.
		return true;
	}

}
