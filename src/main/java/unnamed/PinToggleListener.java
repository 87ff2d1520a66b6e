/*
 * Reacts to the PIN checkbox being toggled, using the PIN stored in the app's info manager.
 * ENABLE_PIN is tracked when no PIN is stored and DISABLE_PIN otherwise. A stored PIN must then be
 * confirmed through the numeric prompt, and any other case opens PIN entry.
 */
package unnamed;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.home.ProfileActivity;

public class PinToggleListener implements Preference.OnPreferenceChangeListener
{
	final ProfileActivity					activity;
	final CheckBoxPreference	            preference;
	
	public PinToggleListener(ProfileActivity activity, CheckBoxPreference preference)
	{
		this.activity = activity;
		this.preference = preference;
	}

	@Override
	public boolean onPreferenceChange(Preference prefChanged, Object newValue)
	{
		String pin = PaycloudApplication.getInstance().infoManager.getPin();
		String event = pin == null || pin.length() == 0 ? "ENABLE_PIN" : "DISABLE_PIN";
		ProfileActivity.accessTrackEvent(this.activity, event);
		
		// Only a PIN of exactly four characters is verified. A null, empty or other-length PIN
		// opens the entry dialog.
		if(pin != null && pin.length() == 4)
		{
			// Verify that this is the correct PIN
			PinVerifyCallback callback = new PinVerifyCallback(this, pin);
			ProfileActivity.accessPromptNumericPin(this.activity, callback);
		}
		else
		{
			// No PIN has been set yet, show the PIN entry dialog
			this.activity.showDialog(6);
		}

		// Returning false keeps the checkbox as it is here; PinVerifyCallback unchecks it after a
		// correct PIN.
		return false;
	}
}
