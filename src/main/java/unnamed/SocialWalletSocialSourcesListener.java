package unnamed;

import com.meldario.paycloud.activities.social.SocialWalletActivity;
import com.meldario.paycloud.modules.api.listeners.GetSocialSourcesListener;
import com.meldario.paycloud.modules.api.operations.GetSocialSourcesOperation;

public class SocialWalletSocialSourcesListener implements GetSocialSourcesListener
{
	final SocialWalletActivity activity;
	
	public SocialWalletSocialSourcesListener(SocialWalletActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onGetSocialSourcesCompleted(GetSocialSourcesOperation operation)
	{
		if ((operation == null) || operation.hasError()) return;
		
		// The operation itself is kept before accessShowContent; null or failed results are ignored
		// silently, leaving the stored one untouched.
		SocialWalletActivity.setSocialSourcesOperation(activity, operation);
		SocialWalletActivity.accessShowContent(activity);
	}
}
