/*
 * Handles a pull-to-refresh on the balance screen by issuing three cache requests: the account's
 * details, the account list and the program.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.cardview.AccountBalanceActivity;
import com.meldario.paycloud.modules.api.PaycloudApiCache;

public class AccountBalanceRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final AccountBalanceActivity activity;
	
	public AccountBalanceRefreshListener(AccountBalanceActivity a) {
		activity = a;
	}
	
	@Override
	public void onRefresh() {
		PaycloudApiCache cache = PaycloudApplication.getInstance().getApiCache();
		// Three, one per request below; keep this count in step if requests are added or removed.
		activity.setOutstandingCalls(3);
		cache.requestAccountDetails(activity.getAccountId());
		cache.requestAccounts();
		cache.requestProgram(activity.getProgramId());
	}
}
