/*
 * Handles the unenroll result. On error it hides the progress dialog and shows the looked-up error
 * message. On success it hands over to runRemoveSubAccount on the settings view and leaves the
 * dialog as it is here.
 */
package unnamed;

import com.meldario.paycloud.modules.api.listeners.UnenrollListener;
import com.meldario.paycloud.modules.api.operations.UnenrollOperation;
import com.meldario.paycloud.modules.errors.ErrorLookup;
import com.meldario.paycloud.views.cardview.SubAccountSettingsView;

public class UnenrollResultListener implements UnenrollListener {
	final SubAccountSettingsView view;

	public UnenrollResultListener(SubAccountSettingsView ssv) {
		this.view = ssv;
	}

	public void onUnenrollCompleted(UnenrollOperation operation) {
		if (operation.hasError()) {
			view.activity.dialogManager.hide();
			ErrorLookup.showError(view.activity, operation.getErrorMessage());
		} else {
			SubAccountSettingsView.runRemoveSubAccount(view);
		}
	}
}
