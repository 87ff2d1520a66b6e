package unnamed;

import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.social.SocialWalletFriendsAndOffersActivity;
import com.meldario.paycloud.modules.api.listeners.RefreshSourceNetworkListener;
import com.meldario.paycloud.modules.api.operations.RefreshSourceNetworkOperation;

public class SocialWalletFriendsRefreshListener implements RefreshSourceNetworkListener
{
	final SocialWalletFriendsAndOffersActivity activity;
	
	public SocialWalletFriendsRefreshListener(SocialWalletFriendsAndOffersActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onRefreshSourceNetworkCompleted(
			RefreshSourceNetworkOperation operation)
	{
		// On failure the refresh spinner is stopped with a failure label, on the UI thread since
		// this runs on the request's thread; on success onRefreshComplete is not called here while
		// sources reload.
		if ((operation == null) || operation.hasError())
		{
			activity.runOnUiThread(() -> {
				SocialWalletFriendsAndOffersActivity.getListView(activity).setSubHeaderLabel(activity.getString(R.string.refresh_failed));
				SocialWalletFriendsAndOffersActivity.getListView(activity).onRefreshComplete();
			});
		} else {
			SocialWalletFriendsAndOffersActivity.getApiCache(activity).requestSocialSources();
		}
	}
}
