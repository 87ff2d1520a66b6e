/*
 * Handles a user update result for the sharing screen. On success it invalidates the cached user
 * and posts the share. On failure it shows an error dialog, whose runnable closes the screen.
 */
package unnamed;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.cardview.SocialSharingActivity;
import com.meldario.paycloud.modules.api.listeners.UpdateUserListener;
import com.meldario.paycloud.modules.api.operations.UpdateUserOperation;
import com.meldario.paycloud.modules.errors.ErrorLookup;

public class SocialSharingUpdateUserListener implements UpdateUserListener {

	final SocialSharingActivity activity;
	
	public SocialSharingUpdateUserListener(SocialSharingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onUpdateUserCompleted(UpdateUserOperation operation) {
		if (!operation.hasError()) {
			// The cached user is dropped before posting, so later reads do not use the copy held
			// before the update.
			PaycloudApplication.getInstance().getApiCache().invalidateUser();
			SocialSharingActivity.postSocialShare(this.activity);
		} else {
			ErrorLookup.showDialog(this.activity, this.activity.getString(R.string.error_dialog_text),
					new UpdateUserErrorRunnable(this));
		}
	}

}
