/*
 * Handles a pull-to-refresh on the account view: calls showAccountAt with 3, then requests the
 * account's details, the account list and the program from the shared cache.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.ViewAccountActivity;
import com.meldario.paycloud.modules.api.PaycloudApiCache;

public class ViewAccountRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final ViewAccountActivity activity;
	
	public ViewAccountRefreshListener(ViewAccountActivity a) {
		activity = a;
	}
	
	@Override
	public void onRefresh() {
		PaycloudApiCache cache = PaycloudApplication.getInstance().getApiCache();
		ViewAccountActivity.showAccountAt(activity, 3);
		
		cache.requestAccountDetails(activity.getAccountId());
		cache.requestAccounts();
		cache.requestProgram(activity.getProgramId());
	}

}
