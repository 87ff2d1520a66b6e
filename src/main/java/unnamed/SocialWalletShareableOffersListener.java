/*
 * Reacts to the shareable offers result on the social wallet screen. When the request succeeds, it
 * refreshes the shown offers count.
 */
package unnamed;

import com.meldario.paycloud.activities.social.SocialWalletActivity;
import com.meldario.paycloud.modules.api.listeners.GetShareableOffersListener;
import com.meldario.paycloud.modules.api.operations.GetShareableOffersOperation;

public class SocialWalletShareableOffersListener implements GetShareableOffersListener
{
	final SocialWalletActivity activity;
	
	public SocialWalletShareableOffersListener(SocialWalletActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onGetShareableOffersCompleted(GetShareableOffersOperation operation)
	{
		// Null and failed operations are dropped with no message, and the operation's contents are
		// never read here.
		if ((operation == null) || operation.hasError()) return;
		
		SocialWalletActivity.accessRefreshOffersCount(activity);
	}
}
