/*
 * Handles a pull-to-refresh on the about screen by starting four cache requests: locations for the
 * program, the account list, the program and the account's details. The outstanding-call count is
 * set to match before any request starts.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.cardview.AccountAboutActivity;
import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.location.LocationTracker;

public class AccountAboutRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final AccountAboutActivity activity;
	
	public AccountAboutRefreshListener(AccountAboutActivity a) {
		activity = a;
	}
	
	@Override
	public void onRefresh() {
		LocationTracker tracker = PaycloudApplication.getInstance().locationTracker;
		// Set to 4 first, one for each request issued below; keep it in step if a request is added
		// or removed.
		activity.setOutstandingCalls(4);
		// With a known last position the locations are requested near it, narrowed to float;
		// otherwise for the program alone. Either branch is one request.
		if (tracker.getLastLocation() != null) {
			float latitude = (float) tracker.getLastLocation().getLatitude();
			float longitude = (float) tracker.getLastLocation().getLongitude();
			PaycloudApplication.getInstance().getApiCache()
					.requestLocationsByProgramAt(activity.programId, latitude, longitude);
		} else {
			PaycloudApplication.getInstance().getApiCache()
					.requestLocationsByProgram(activity.programId);
		}
		
		PaycloudApiCache cache = PaycloudApplication.getInstance().getApiCache();
		cache.requestAccounts();
		cache.requestProgram(activity.getProgramId());
		cache.requestAccountDetails(activity.getAccountId());
	}

}
