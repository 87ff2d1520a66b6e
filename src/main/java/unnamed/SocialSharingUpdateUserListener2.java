/*
 * Handles the result of saving a user from the social sharing settings screen. A failure hides
 * progress, shows the server's error message and reloads the user on the UI thread. A success asks
 * the shared API cache to fetch the user again.
 */
package unnamed;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.social.SocialSharingSettingsActivity;
import com.meldario.paycloud.modules.api.listeners.UpdateUserListener;
import com.meldario.paycloud.modules.api.operations.UpdateUserOperation;
import com.meldario.paycloud.modules.errors.ErrorLookup;

public class SocialSharingUpdateUserListener2 implements UpdateUserListener
{
	final SocialSharingSettingsActivity activity;

	public SocialSharingUpdateUserListener2(SocialSharingSettingsActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onUpdateUserCompleted(UpdateUserOperation operation)
	{
		// The operation is dereferenced straight away, so this callback expects a non-null
		// operation.
		if (operation.hasError())
		{
			SocialSharingSettingsActivity.getDialogManager(activity).hide();
			ErrorLookup.showError(activity, operation.getErrorMessage());
			
			// The reload is posted through runOnUiThread with a runnable that calls accessLoadUser
			// on this listener's activity.
			activity.runOnUiThread(new SocialSharingRefreshRunnable(this));
		} else {
			// The progress dialog is not hidden on this path.
			PaycloudApplication.getInstance().getApiCache().requestUser();
		}
	}
}
