/*
 * Pull-to-refresh hook for the my-offers screen: each pull makes that activity's API cache request
 * shareable offers again.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meldario.paycloud.activities.social.SocialWalletMyOffersActivity;

public class MyOffersRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final SocialWalletMyOffersActivity activity;

    public MyOffersRefreshListener(SocialWalletMyOffersActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Only the request starts here; results arrive later through a GetShareableOffersListener.
        SocialWalletMyOffersActivity.getApiCache(this.activity).requestShareableOffers();
    }

}
