/*
 * Opens the wallet theme selection screen when the theme preference is tapped, starting it from
 * the activity's inner activity context.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;

import com.meldario.paycloud.activities.home.ProfileActivity;
import com.meldario.paycloud.activities.profile.SelectWalletThemeActivity;

public class ThemeClickListener implements Preference.OnPreferenceClickListener
{
	final ProfileActivity	activity;
	
	public ThemeClickListener(ProfileActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		Intent intent = new Intent(this.activity.activity, SelectWalletThemeActivity.class);
		this.activity.activity.startActivity(intent);
		// Returning false leaves the click unconsumed, even though the screen has already been
		// started.
		return false;
	}
}
