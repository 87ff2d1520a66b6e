/*
 * Button handler whose only effect is dismissing the dialog it is attached to; the activity
 * reference plays no part.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldario.paycloud.activities.home.ProfileActivity;

public class ProfileDismissListener implements DialogInterface.OnClickListener
{
	final ProfileActivity	activity;
	
	public ProfileDismissListener(ProfileActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
