/*
 * Handles completion of an accounts fetch started from the sub-account settings view, and hides
 * the progress dialog first. On error it shows the looked-up error message and stays on the
 * screen. On success it stores the operation in the application's API cache before finishing the
 * activity.
 */
package unnamed;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.api.listeners.GetAccountsListener;
import com.meldario.paycloud.modules.api.operations.GetAccountsOperation;
import com.meldario.paycloud.modules.errors.ErrorLookup;
import com.meldario.paycloud.views.cardview.SubAccountSettingsView;

public class GetAccountsResultListener implements GetAccountsListener {
	final SubAccountSettingsView view;

	public GetAccountsResultListener(SubAccountSettingsView asv) {
		this.view = asv;
	}

	public void onGetAccountsCompleted(GetAccountsOperation operation) {
		view.activity.dialogManager.hide();
		if (operation.hasError()) {
			view.activity.dialogManager.hide();
			ErrorLookup.showError(view.activity, operation.getErrorMessage());
		} else {
			PaycloudApplication.getInstance().getApiCache().cacheOperation(operation);
			view.activity.dialogManager.hide();
			view.activity.finish();
		}

	}

}
