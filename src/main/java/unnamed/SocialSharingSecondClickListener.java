/*
 * Click listener on the social sharing settings screen. Each click starts the Twitter connection
 * step through the activity's accessConnectTwitter helper.
 */
package unnamed;

import android.view.View;

import com.meldario.paycloud.activities.social.SocialSharingSettingsActivity;

public class SocialSharingSecondClickListener implements android.view.View.OnClickListener
{
	final SocialSharingSettingsActivity activity;

	public SocialSharingSecondClickListener(SocialSharingSettingsActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		SocialSharingSettingsActivity.accessConnectTwitter(activity);
	}
}
