/*
 * Pull-to-refresh hook for the friends-offers screen: each pull asks that activity's API cache to
 * fetch social sources again.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meldario.paycloud.activities.social.SocialWalletFriendsOffersActivity;

public class FriendsOffersRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final SocialWalletFriendsOffersActivity activity;

    public FriendsOffersRefreshListener(SocialWalletFriendsOffersActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Only the request is started here; the results come back through whatever
        // GetSocialSourcesListener is registered.
        SocialWalletFriendsOffersActivity.getApiCache(this.activity).requestSocialSources();
    }

}
