/*
 * Pull-to-refresh handler for the offers list that asks the application's API cache for offers
 * again. The spinner stays until onRefreshComplete is called, as OffersLoadedListener does.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.home.ViewOffersActivity;

public class OffersRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final ViewOffersActivity activity;

    public OffersRefreshListener(ViewOffersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        PaycloudApplication.getInstance().getApiCache().requestOffers();
    }
}
