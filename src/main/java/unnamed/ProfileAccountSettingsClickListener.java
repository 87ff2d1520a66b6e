/*
 * Opens the account settings screen for the configured merchant program when its preference is
 * clicked.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.cardview.AccountSettingsActivity;
import com.meldario.paycloud.activities.home.ProfileActivity;

public class ProfileAccountSettingsClickListener implements Preference.OnPreferenceClickListener {

	final ProfileActivity activity;
	
	public ProfileAccountSettingsClickListener(ProfileActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {

		// open the account settings for the merchant program
		Intent i = new Intent(this.activity.activity, AccountSettingsActivity.class);
		// The program id comes from the MERCH_PROG_ID config value, not from the profile, so this
		// always opens the settings for the configured program.
		i.putExtra("program_id", 
				PaycloudApplication.getInstance().getConfigInt("MERCH_PROG_ID"));
		this.activity.activity.startActivity(i);
		// Returning true marks the click as handled.
		return true;
	}

}
