/*
 * Clicking the button dismisses the owning dialog; that is all the handler does, and it leaves the
 * activity untouched.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldario.paycloud.activities.home.ProfileActivity;

public class ProfileOkListener implements DialogInterface.OnClickListener
{
	final ProfileActivity	activity;
	
	public ProfileOkListener(ProfileActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
