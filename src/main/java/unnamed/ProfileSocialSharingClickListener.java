/*
 * Handles a click on the social sharing preference. It logs CHANGE_SOCIAL_SHARING and starts
 * SocialSharingSettingsActivity from the profile's activity field.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;

import com.meldario.paycloud.activities.home.ProfileActivity;
import com.meldario.paycloud.activities.social.SocialSharingSettingsActivity;

public class ProfileSocialSharingClickListener implements Preference.OnPreferenceClickListener {

	final ProfileActivity activity;
	
	public ProfileSocialSharingClickListener(ProfileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {

		// view the social share settings
		ProfileActivity.accessTrackEvent(this.activity, "CHANGE_SOCIAL_SHARING");
		Intent i = new Intent(this.activity.activity, SocialSharingSettingsActivity.class);
		this.activity.activity.startActivity(i);
		// Returning true tells the preference framework that the click was handled.
		return true;
	}

}
