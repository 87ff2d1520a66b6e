/*
 * Click listener on the social sharing settings screen. Each click starts the Facebook connection
 * step through the activity's accessConnectFacebook helper.
 */
package unnamed;

import android.view.View;

import com.meldario.paycloud.activities.social.SocialSharingSettingsActivity;

public class SocialSharingSettingsClickListener implements android.view.View.OnClickListener
{
	final SocialSharingSettingsActivity activity;

	public SocialSharingSettingsClickListener(SocialSharingSettingsActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		SocialSharingSettingsActivity.accessConnectFacebook(activity);
	}
}
