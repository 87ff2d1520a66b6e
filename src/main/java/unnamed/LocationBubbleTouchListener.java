/*
 * Handles a tap on a map location bubble. On release it logs a directions-tap analytics event,
 * then opens the account screen for the first cached account in the location's program. When no
 * account matches, it opens the program screen instead. Every event other than the press returns
 * false, including the release after it has been handled.
 */
package unnamed;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.ViewAccountActivity;
import com.meldario.paycloud.activities.ViewProgramActivity;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.Location;
import com.meldario.paycloud.modules.api.operations.GetAccountsOperation;
import com.meldario.paycloud.views.mapview.components.LocationBubble;

import java.util.Iterator;

public class LocationBubbleTouchListener implements View.OnTouchListener {
	final LocationBubble bubble;
	final Location location;

	public LocationBubbleTouchListener(LocationBubble bubble, Location location) {
		this.bubble = bubble;
		this.location = location;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {

		// Only a completed tap logs an event and starts an activity; the press is consumed so that
		// its release is delivered here.
		if (event.getActionMasked() != MotionEvent.ACTION_UP) {
			return event.getActionMasked() == MotionEvent.ACTION_DOWN;
		}
		// The event is logged even with no location; in that case only the type and the view id
		// are set.
		AnalyticsEvent analyticsEvent = new AnalyticsEvent();
		analyticsEvent.eventType = "TAP_MAP_LOCATION_DIRECTIONS";
		if (this.location != null) {
			analyticsEvent.eventDetail = String.valueOf(this.location.locationId);
			analyticsEvent.programId = String.valueOf(this.location.program_id);
		}
		analyticsEvent.currentViewId = "STORE_MAP_LOCATION";
		PaycloudApplication.getInstance().getInfoManager().analytics.logEvent(analyticsEvent);
		// Without a location there is no program to open, so the tap ends after logging.
		if (this.location == null) {
			return false;
		}

		// Accounts come from the cached API data; a missing operation or account list falls
		// through to the program screen.
		GetAccountsOperation getAccountsOp = PaycloudApplication.getInstance().getApiCache().createAccountsOperation();
		if ((getAccountsOp != null) && (getAccountsOp.getAccounts() != null)) {
			Iterator iterator = getAccountsOp.getAccounts().iterator();

			while (iterator.hasNext()) {
				Account account = (Account) iterator.next();

				// The first account whose program id equals the location's program id wins; later
				// matches are never examined.
				if (account.program_id == this.location.program_id) {
					Intent accountIntent = new Intent(this.bubble.activity, ViewAccountActivity.class);
					if (account != null) {
						ViewAccountActivity.putOfferIds(accountIntent, account.accountId);
					}
					accountIntent.putExtra("account", account);
					this.bubble.activity.startActivity(accountIntent);
					return false;
				}
			}
		}

		Intent programIntent = new Intent(this.bubble.activity, ViewProgramActivity.class);
		programIntent.putExtra("program_id", this.location.program_id);
		this.bubble.activity.startActivity(programIntent);
		return false;
	}
}
