/*
 * Handles a pull-to-refresh on the history screen by issuing four cache requests: history and
 * details for the account, the account list and the program.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.cardview.AccountHistoryActivity;
import com.meldario.paycloud.modules.api.PaycloudApiCache;

public class AccountHistoryRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final AccountHistoryActivity activity;
	
	public AccountHistoryRefreshListener(AccountHistoryActivity a) {
		activity = a;
	}
	
	@Override
	public void onRefresh() {
		PaycloudApiCache cache = PaycloudApplication.getInstance().getApiCache();
		// Four, one per request below; the history reply is counted through onApiCallFinished in
		// AccountHistoryListener.
		activity.setOutstandingCalls(4);

		cache.requestAccountHistory(activity.getAccountId());
		cache.requestAccountDetails(activity.getAccountId());
		cache.requestAccounts();
		cache.requestProgram(activity.getProgramId());
	}

}
