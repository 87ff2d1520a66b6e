/*
 * On click, logs a SOCIAL_POST_SKIP activity event for the sharing screen and then closes it
 * without posting anything.
 */
package unnamed;

import android.view.View;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.cardview.SocialSharingActivity;

public class SocialSharingSkipClickListener implements View.OnClickListener {

	final SocialSharingActivity activity;
	
	public SocialSharingSkipClickListener(SocialSharingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		PaycloudApplication.getInstance().infoManager.analytics.trackActivityEvent("SOCIAL_POST_SKIP",
				this.activity);
		this.activity.finish();
	}

}
