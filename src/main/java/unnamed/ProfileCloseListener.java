/*
 * Closes the dialog whose button was clicked, and nothing more; the stored activity is not used by
 * the click.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldario.paycloud.activities.home.ProfileActivity;

public class ProfileCloseListener implements DialogInterface.OnClickListener
{
	final ProfileActivity	activity;
	
	public ProfileCloseListener(ProfileActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
