/*
 * Confirms turning Twitter sharing off. It logs TWITTER_SHARING_OFF, saves a user update with the
 * Twitter opt-in cleared, and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldario.paycloud.activities.social.SocialSharingSettingsActivity;
import com.meldario.paycloud.modules.api.objects.PaycloudUser;

public class SocialSharingTwitterOffListener implements DialogInterface.OnClickListener
{
	final SocialSharingSettingsActivity activity;
	
	public SocialSharingTwitterOffListener(SocialSharingSettingsActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		SocialSharingSettingsActivity.accessLogEvent(activity, "TWITTER_SHARING_OFF");
		// A fresh user object is built in which only twitterOptIn is set; every other field keeps
		// its default value.
		PaycloudUser user = new PaycloudUser();
		user.twitterOptIn = false;
		SocialSharingSettingsActivity.accessSaveUser(activity, user);
		// The dialog is dismissed after the save has been started.
		dialog.dismiss();
	}
}
