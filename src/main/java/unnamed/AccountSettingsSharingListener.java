/*
 * Applies the result of a sharing-settings read to the settings view. On success it hides the
 * dialog and sets the four sharing flags; on error, and only while settings have not yet been
 * applied, it shows the error with an action that finishes the activity through
 * AccountSettingsFinisher.
 */
package unnamed;

import com.meldario.paycloud.activities.cardview.AccountSettingsActivity;
import com.meldario.paycloud.modules.api.listeners.GetSharingWithProgListener;
import com.meldario.paycloud.modules.api.operations.GetSharingWithProgOperation;
import com.meldario.paycloud.modules.errors.ErrorLookup;
import com.meldario.paycloud.views.cardview.SubAccountSettingsView;

public class AccountSettingsSharingListener implements
		GetSharingWithProgListener {

	final AccountSettingsActivity activity;
	final SubAccountSettingsView view;

	public AccountSettingsSharingListener(AccountSettingsActivity a,
			SubAccountSettingsView v) {
		activity = a;
		view = v;
	}

	@Override
	public void onGetSharingWithProgCompleted(
			GetSharingWithProgOperation operation) {
		// A null operation is ignored entirely.
		if (operation != null) {
			if (operation.hasError()) {
				// Once settings are applied, an error is dropped with no message, and the screen
				// keeps its current values.
				if (!activity.settingsApplied) {
					AccountSettingsFinisher finisher = new AccountSettingsFinisher(
							this);
					ErrorLookup
							.showErrorWithAction(
									AccountSettingsActivity.getLoggedInActivityOther(activity),
									operation.getErrorMessage(),
									finisher);
				}
			} else {
				activity.dialogManager.hide();

				// Order is address, birthday, email, phone.
				view.setSharingSettings(operation.isShareAddress(),
						operation.isShareBirthday(), operation.isShareEmail(),
						operation.isSharePhone());
			}
		}
	}

}
