/*
 * Starts enrollment when the enroll button is tapped: it logs an ENROLL analytics event, shows a
 * sticky loading dialog and calls enroll with a chain of listeners. EnrollResponseListener handles
 * the enroll reply and, on success, uses EnrollAccountsCallback to reload the accounts; both reach
 * back to the row through this object.
 */
package unnamed;

import android.view.View;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.analytics.AnalyticsCore;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.modules.api.PaycloudApiClient;
import com.meldario.paycloud.modules.api.listeners.GetAccountsListener;
import com.meldario.paycloud.views.cardview.ProgramView;

class EnrollClickListener implements View.OnClickListener {
	final ProgramRowLayout row;
	final ProgramView programView;
	
	EnrollClickListener(ProgramRowLayout row, ProgramView programView)
	{
		this.row = row;
		this.programView = programView;
	}

	public void onClick(View v) {
		AnalyticsEvent analyticsEvent = new AnalyticsEvent();
		analyticsEvent.eventType = "ENROLL";

		// The program id goes in as text.
		analyticsEvent.programId = String.valueOf(row.programView.getProgramId());
		analyticsEvent.currentViewId = AnalyticsCore.screenNameForActivity(row.activity);
		PaycloudApplication.getInstance().infoManager.analytics.logEvent(analyticsEvent);
		
		row.dialogManager.showStickyWithResources(R.string.loading_title, R.string.loading_enrolling);
		PaycloudApiClient apiClient = PaycloudApplication.getInstance().getApiClient();

		// The session token is read once here and reused by the response listener for the
		// follow-up accounts request.
		String sessionToken = PaycloudApplication.getInstance().infoManager.getSessionId();

		// The accounts callback is made first because the response listener needs it to pass to
		// getAccounts.
		GetAccountsListener accountsListener = new EnrollAccountsCallback(this);
		
		EnrollResponseListener enrollListener = new EnrollResponseListener(this, apiClient, sessionToken, accountsListener);
		
		apiClient.enroll(sessionToken, row.programView.getProgramId(), enrollListener);
	}
}
