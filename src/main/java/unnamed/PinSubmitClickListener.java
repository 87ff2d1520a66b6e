/*
 * Checks the entered PIN against the stored one. With no stored PIN the screen closes with
 * RESULT_OK at once and logs nothing. A match closes with RESULT_OK and clears the forced-logout
 * flag; a mismatch clears the field and shows an error. Both outcomes log an analytics event
 * tagged with the current screen name.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.PIN.PINRequiredActivity;
import com.meldario.paycloud.modules.analytics.AnalyticsCore;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.modules.errors.ErrorLookup;

public class PinSubmitClickListener implements View.OnClickListener {

	final PINRequiredActivity activity;

	public PinSubmitClickListener(PINRequiredActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View view) {
		String pinEntered = PINRequiredActivity.getPinEntry(activity).getText().toString();
		String correctPin = PaycloudApplication.getInstance().infoManager.getPin();

		// A null or empty stored PIN means none is set, so any entry passes.
		if (correctPin == null || correctPin.length() == 0) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			AnalyticsEvent event = new AnalyticsEvent();
			
			// Exact string comparison: "1234" does not match " 1234".
			if (pinEntered.equals(correctPin)) {
				event.eventType = "PIN_CORRECT";
				
				activity.setResult(Activity.RESULT_OK);
				PaycloudApplication.setForceLogout(false);
				activity.finish();
			} else {
				event.eventType = "PIN_INCORRECT";
				
				PINRequiredActivity.getPinEntry(activity).setText("");
				ErrorLookup.showErrorResource(activity, R.string.error_pin_incorrect);
			}
			
			event.currentViewId = AnalyticsCore.screenNameForActivity(activity);
			PaycloudApplication.getInstance().infoManager.analytics.logEvent(event);
		}
	}

}
