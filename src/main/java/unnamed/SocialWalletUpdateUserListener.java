/*
 * Handles the result of saving a user from the social wallet screen. A failure hides progress,
 * shows the error message and reloads the user on the UI thread. A success asks the API cache for
 * the user again.
 */
package unnamed;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.social.SocialWalletActivity;
import com.meldario.paycloud.modules.api.listeners.UpdateUserListener;
import com.meldario.paycloud.modules.api.operations.UpdateUserOperation;
import com.meldario.paycloud.modules.errors.ErrorLookup;

public class SocialWalletUpdateUserListener implements UpdateUserListener
{
	final SocialWalletActivity activity;
	
	public SocialWalletUpdateUserListener(SocialWalletActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onUpdateUserCompleted(UpdateUserOperation operation)
	{
		// The operation is dereferenced immediately, so a non-null operation is required.
		if (operation.hasError())
		{
			SocialWalletActivity.getDialogManager(activity).hide();
			ErrorLookup.showError(activity, operation.getErrorMessage());
			
			// The reload runs through a runnable that calls accessLoadUser on this listener's
			// activity.
			activity.runOnUiThread(new SocialWalletRefreshRunnable(this));
		} else {
			// Progress is left showing on this path.
			PaycloudApplication.getInstance().getApiCache().requestUser();
		}
	}
}
