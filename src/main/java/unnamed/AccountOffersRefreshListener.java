/*
 * Handles a pull-to-refresh on the offers screen by requesting the account list, the account's
 * details and the program from the shared cache. Unlike the other refresh handlers it sets no
 * outstanding-call count.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.cardview.AccountOffersActivity;
import com.meldario.paycloud.modules.api.PaycloudApiCache;

public class AccountOffersRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final AccountOffersActivity activity;
	
	public AccountOffersRefreshListener(AccountOffersActivity a) {
		activity = a;
	}

	@Override
	public void onRefresh() {
		PaycloudApiCache cache = PaycloudApplication.getInstance().getApiCache();
		
		cache.requestAccounts();
		cache.requestAccountDetails(activity.accountId);
		cache.requestProgram(activity.programId);
	}

}
