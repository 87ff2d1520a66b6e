/*
 * Receives the user fetched for the social sharing settings screen. The progress dialog is hidden
 * first on every path. A failed fetch shows a profile error, a null operation is ignored silently,
 * and a successful one applies the user to the screen.
 */
package unnamed;

import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.social.SocialSharingSettingsActivity;
import com.meldario.paycloud.modules.api.listeners.GetUserListener;
import com.meldario.paycloud.modules.api.operations.GetUserOperation;
import com.meldario.paycloud.modules.errors.ErrorLookup;

public class SocialSharingGetUserListener implements GetUserListener
{
	final SocialSharingSettingsActivity activity;
	
	public SocialSharingGetUserListener(SocialSharingSettingsActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onGetUserCompleted(GetUserOperation operation)
	{
		SocialSharingSettingsActivity.getDialogManager(activity).hide();
		if ((operation == null) || operation.hasError())
		{
			// A null operation returns without any message; only an operation that reports an
			// error shows error_profile_problem.
			if ((operation != null) && operation.hasError())
			{
				ErrorLookup.showErrorResource(activity, R.string.error_profile_problem);
			}
			return;
		}
		
		// Reached only with a non-null operation that has no error.
		SocialSharingSettingsActivity.accessApplyUser(activity, operation.getUser());
	}
}
