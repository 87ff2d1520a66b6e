/*
 * Dialog button listener for the social sharing settings screen. Pressing its button only closes
 * the dialog and leaves every setting unchanged.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldario.paycloud.activities.social.SocialSharingSettingsActivity;

public class SocialSharingCancelListener implements DialogInterface.OnClickListener
{
	final SocialSharingSettingsActivity activity;
	
	public SocialSharingCancelListener(SocialSharingSettingsActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Dismissing here triggers no save and no reload.
		dialog.dismiss();
	}
}
