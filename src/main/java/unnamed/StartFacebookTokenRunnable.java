/*
 * Starts FacebookRequestTokenActivity for a result with request code 1000. The sharing screen's
 * onActivityResult receives that code when the token activity returns.
 */
package unnamed;

import android.content.Intent;

import com.meldario.paycloud.activities.cardview.SocialSharingActivity;
import com.meldario.paycloud.activities.social.FacebookRequestTokenActivity;

public class StartFacebookTokenRunnable implements Runnable {

	final SocialSharingActivity activity;
	
	public StartFacebookTokenRunnable(SocialSharingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Intent i = new Intent(this.activity, FacebookRequestTokenActivity.class);
		this.activity.startActivityForResult(i, 1000);
	}

}
