/*
 * Dialog button listener for the social sharing settings screen. Its only effect is dismissing the
 * dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldario.paycloud.activities.social.SocialSharingSettingsActivity;

public class SocialSharingDismissListener implements DialogInterface.OnClickListener
{
	final SocialSharingSettingsActivity activity;
	
	public SocialSharingDismissListener(SocialSharingSettingsActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The which argument is ignored, so any button bound to this listener behaves the same.
		dialog.dismiss();
	}
}
