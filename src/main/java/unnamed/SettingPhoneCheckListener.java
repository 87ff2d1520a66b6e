/*
 * Records an analytics event whenever the phone setting checkbox changes, tagged with the current
 * screen name and the settings view's account and program ids. The handler logs the change and
 * does nothing else.
 */
package unnamed;

import android.widget.CompoundButton;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.analytics.AnalyticsCore;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.views.cardview.SubAccountSettingsView;

public class SettingPhoneCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SubAccountSettingsView view;

	public SettingPhoneCheckListener(SubAccountSettingsView ssv) {
		this.view = ssv;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AnalyticsEvent event = new AnalyticsEvent();
		event.eventType = "PROGRAM_SETTING_PHONE";
		// Checked becomes "1" and unchecked "0"; for example, clearing the phone box logs "0".
		event.eventDetail = String.valueOf(isChecked ? 1 : 0);
		event.currentViewId = AnalyticsCore.screenNameForActivity(view.activity);
		event.accountId = String.valueOf(view.getAccountId());
		event.programId = String.valueOf(view.getProgramId());
		PaycloudApplication.getInstance().infoManager.analytics.logEvent(event);
	}
}
