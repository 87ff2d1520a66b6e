/*
 * Receives the user fetched for the social wallet screen. The progress dialog is hidden first on
 * every path. A failed fetch shows a profile error and a null operation is ignored, while a
 * success stores the user and refreshes the content.
 */
package unnamed;

import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.social.SocialWalletActivity;
import com.meldario.paycloud.modules.api.listeners.GetUserListener;
import com.meldario.paycloud.modules.api.operations.GetUserOperation;
import com.meldario.paycloud.modules.errors.ErrorLookup;

public class SocialWalletGetUserListener implements GetUserListener
{
	final SocialWalletActivity activity;
	
	public SocialWalletGetUserListener (SocialWalletActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onGetUserCompleted(GetUserOperation operation)
	{
		SocialWalletActivity.getDialogManager(activity).hide();
		if ((operation == null) || operation.hasError())
		{
			// Only an operation that reports an error shows error_profile_problem; a null
			// operation returns silently.
			if ((operation != null) && operation.hasError())
			{
				ErrorLookup.showErrorResource(activity, R.string.error_profile_problem);
			}
			return;
		}
		
		// The user is stored before accessShowContent is called.
		SocialWalletActivity.setUser(activity, operation.getUser());
		// Reached only with a non-null, error-free operation.
		SocialWalletActivity.accessShowContent(activity);
	}
}
