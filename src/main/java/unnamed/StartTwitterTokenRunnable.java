/*
 * Starts TwitterRequestTokenActivity for a result with request code 1001. This is distinct from
 * the 1000 used by the other token runnable, so the two replies can be told apart.
 */
package unnamed;

import android.content.Intent;

import com.meldario.paycloud.activities.cardview.SocialSharingActivity;
import com.meldario.paycloud.activities.social.TwitterRequestTokenActivity;

public class StartTwitterTokenRunnable implements Runnable {

	final SocialSharingActivity activity;
	
	public StartTwitterTokenRunnable(SocialSharingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Intent i = new Intent(this.activity, TwitterRequestTokenActivity.class);
		this.activity.startActivityForResult(i, 1001);
	}

}
