/*
 * Handles a click on the terms preference. It logs VIEW_TERMS and starts TermsActivity using the
 * profile's activity field as context, and returning true marks the click as handled.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;

import com.meldario.paycloud.activities.home.ProfileActivity;
import com.meldario.paycloud.activities.profile.TermsActivity;

public class ProfileTermsClickListener implements Preference.OnPreferenceClickListener {

	final ProfileActivity activity;
	
	public ProfileTermsClickListener(ProfileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {

		// show the terms
		ProfileActivity.accessTrackEvent(this.activity, "VIEW_TERMS");
		Intent i = new Intent(this.activity.activity, TermsActivity.class);
		this.activity.activity.startActivity(i);
		return true;
	}

}
