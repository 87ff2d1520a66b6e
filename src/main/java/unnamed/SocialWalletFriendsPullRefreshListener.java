/*
 * Pull-to-refresh handler for the social wallet friends list. It asks the API client to refresh
 * the source network for the current session. The result goes to the activity's refresh listener.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.social.SocialWalletFriendsAndOffersActivity;

public class SocialWalletFriendsPullRefreshListener implements OnRefreshListener
{
	final SocialWalletFriendsAndOffersActivity activity;
	
	public SocialWalletFriendsPullRefreshListener(SocialWalletFriendsAndOffersActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onRefresh()
	{
		// The session id is passed where the API expects a user id.
		String userId = PaycloudApplication.getInstance().infoManager.getSessionId();
		// Completion is reported to the listener returned by getRefreshListener, not to this
		// class.
		PaycloudApplication.getInstance().getApiClient().refreshSourceNetwork(userId, SocialWalletFriendsAndOffersActivity.getRefreshListener(activity));
	}
}
