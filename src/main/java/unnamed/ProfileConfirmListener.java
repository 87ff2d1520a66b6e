/*
 * Dismisses its dialog when the button is clicked; no other action is taken, and the held activity
 * is not touched.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldario.paycloud.activities.home.ProfileActivity;

public class ProfileConfirmListener implements DialogInterface.OnClickListener
{
	final ProfileActivity	activity;
	
	public ProfileConfirmListener(ProfileActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
