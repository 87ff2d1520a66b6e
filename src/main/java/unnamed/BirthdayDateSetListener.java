/*
 * Takes the date picked in the birthday dialog and stores it on the activity's user. It shows the
 * date as the preference summary, then passes the user to the activity's update routine with no
 * follow-up callback.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.preference.Preference;
import android.widget.DatePicker;

import com.meldario.paycloud.activities.home.ProfileActivity;
import com.meldario.paycloud.modules.PaycloudFormatLibrary;

public class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener
{
	final ProfileActivity	activity;
	final Preference	    preference;
	
	public BirthdayDateSetListener(ProfileActivity activity, Preference preference)
	{
		this.activity = activity;
		this.preference = preference;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
	{
		// DatePicker months count from 0, so the month is shifted by one: 1990, 4, 15 is formatted
		// as year 1990, month 5, day 15.
		this.activity.user.birthday = PaycloudFormatLibrary.formatDate(year, (monthOfYear + 1), dayOfMonth);
		String birthday = PaycloudFormatLibrary.formatDate(year, (monthOfYear + 1), dayOfMonth);
		this.preference.setSummary(PaycloudFormatLibrary.formatDateUs(birthday));
		ProfileActivity.accessUpdateUser(this.activity, this.activity.user, null);
	}
}
