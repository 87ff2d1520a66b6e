/*
 * Handles a social post result. On failure it shows a share-failed dialog, whose runnable then
 * closes the sharing screen. On success it closes the screen at once.
 */
package unnamed;

import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.cardview.SocialSharingActivity;
import com.meldario.paycloud.modules.api.listeners.SocialPostListener;
import com.meldario.paycloud.modules.api.operations.SocialPostOperation;
import com.meldario.paycloud.modules.errors.ErrorLookup;

public class SocialPostResultListener implements SocialPostListener {

	final SocialSharingActivity activity;
	
	public SocialPostResultListener(SocialSharingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSocialPostCompleted(SocialPostOperation op) {
		// The dialog manager is hidden before branching, so it is dismissed on both the error path
		// and the success path.
		SocialSharingActivity.getDialogManager(this.activity).hide();
		if (op.hasError()) {
			ErrorLookup.showDialog(this.activity, this.activity.getString(R.string.social_share_failed_text),
					new SocialPostErrorRunnable(this));
		} else {
			this.activity.finish();
		}
	}

}
