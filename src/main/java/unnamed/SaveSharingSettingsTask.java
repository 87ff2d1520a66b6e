/*
 * Saves the four sharing choices from the settings view for the current program. It shows a sticky
 * loading dialog, logs a save event with the account and program ids, then sends the update under
 * the session id. UpdateSharingListener handles the reply and, on success, re-reads the settings
 * so RefreshSharingListener can cache them.
 */
package unnamed;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.cardview.AccountSettingsActivity;
import com.meldario.paycloud.modules.analytics.AnalyticsCore;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.views.cardview.SubAccountSettingsView;

public class SaveSharingSettingsTask implements Runnable {

	final AccountSettingsActivity activity;
	final SubAccountSettingsView view;

	public SaveSharingSettingsTask(AccountSettingsActivity a,
			SubAccountSettingsView v) {
		activity = a;
		view = v;
	}

	@Override
	public void run() {
		// Sticky, so it stays up until UpdateSharingListener hides it on either outcome.
		activity.dialogManager.showStickyWithResources(R.string.label_loading,
				R.string.instruction_zoosh_loading);
		
		final PaycloudApiCache cache = PaycloudApplication
				.getInstance().getApiCache();
		
		AnalyticsEvent event = new AnalyticsEvent();
		event.eventType = "SAVE_SETTING_PROGRAM";
		event.currentViewId = AnalyticsCore.screenNameForActivity(AccountSettingsActivity.getLoggedInActivity(activity));
		event.accountId = String.valueOf(activity.getAccountId());
		event.programId = String.valueOf(activity.getProgramId());
		
		PaycloudApplication.getInstance().infoManager.analytics.logEvent(event);

		// The session id is handed on to the listener so the follow-up read uses the same one.
		final String name = PaycloudApplication.getInstance().infoManager
				.getSessionId();

		// Checkboxes are passed in the order fourth, third, first, second, not in view order.
		PaycloudApplication
				.getInstance()
				.getApiClient()
				.updateSharingWithProg(name,
						activity.getProgramId(),
						view.isFourthSharingChecked(),
						view.isThirdSharingChecked(),
						view.isFirstSharingChecked(),
						view.isSecondSharingChecked(),
						new UpdateSharingListener(this, name, cache));
	}

}
