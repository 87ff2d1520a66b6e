/*
 * Forwards every social sources result, including null or failed operations, to the friends and
 * offers activity's handleSourcesOperation.
 */
package unnamed;

import com.meldario.paycloud.activities.social.SocialWalletFriendsAndOffersActivity;
import com.meldario.paycloud.modules.api.listeners.GetSocialSourcesListener;
import com.meldario.paycloud.modules.api.operations.GetSocialSourcesOperation;

public class SocialWalletFriendsSocialSourcesListener implements GetSocialSourcesListener
{
	final SocialWalletFriendsAndOffersActivity activity;
	
	public SocialWalletFriendsSocialSourcesListener(SocialWalletFriendsAndOffersActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onGetSocialSourcesCompleted(GetSocialSourcesOperation operation)
	{
		SocialWalletFriendsAndOffersActivity.handleSourcesOperation(activity, operation);
	}
}
