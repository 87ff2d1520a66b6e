/*
 * Dialog button handler that just dismisses the dialog it belongs to; the activity it keeps is not
 * touched.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldario.paycloud.activities.home.ProfileActivity;

public class ProfileCancelListener implements DialogInterface.OnClickListener
{
	final ProfileActivity	activity;
	
	public ProfileCancelListener(ProfileActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
