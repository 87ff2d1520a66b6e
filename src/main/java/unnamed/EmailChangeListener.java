/*
 * Checks a new email entered in the email preference and, if it is valid, starts a user update
 * that carries it. A CHANGE_EMAIL event is tracked on every change, valid or not. An invalid
 * address shows an alert and is rejected. A valid one goes to an EmailUpdateCallback, which either
 * waits for the password prompt or is passed straight to the update.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.EditTextPreference;
import android.preference.Preference;

import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.home.ProfileActivity;
import com.meldario.paycloud.modules.PaycloudFormatLibrary;
import com.meldario.paycloud.modules.api.objects.PaycloudUser;

public class EmailChangeListener implements Preference.OnPreferenceChangeListener
{
	final ProfileActivity				activity;
	final EditTextPreference	       	preference;
	
	public EmailChangeListener(ProfileActivity activity, EditTextPreference preference)
	{
		this.activity = activity;
		this.preference = preference;
	}

	@Override
	public boolean onPreferenceChange(Preference prefChanged, Object newValue)
	{
		ProfileActivity.accessTrackEvent(this.activity, "CHANGE_EMAIL");
		
		// Returning false here keeps the old value in the preference.
		if(!PaycloudFormatLibrary.isValidEmail(newValue.toString()))
		{
			AlertDialog.Builder alert = new AlertDialog.Builder(this.activity.activity);
			alert.setMessage(R.string.profile_activity_email_invalid);
			DialogInterface.OnClickListener dismissListener = new EmailErrorDismissListener(this);
			alert.setNegativeButton(R.string.profile_activity_dismiss, dismissListener);
			alert.create().show();
			return false;
		}
		
		// The same object acts as the password prompt's target, whose checkPin sends the update,
		// and as the update's callback, whose onSuccess refreshes the summary.
		EmailUpdateCallback callback = new EmailUpdateCallback(this, newValue);
		
		if(this.activity.user.hasPassword)
		{
			// Ask for the password first; the callback then sends the update
			ProfileActivity.accessPromptPassword(this.activity, callback);
		}
		else
		{
			// The change is made on a copy, so the activity's own user object is not edited here.
			PaycloudUser update = this.activity.user.copy();
			update.email = newValue.toString();
			ProfileActivity.accessUpdateUser(this.activity, update, callback);
		}
		
		// Returning true lets the preference store the value at once, before the update result is
		// known.
		return true;
	}
}
