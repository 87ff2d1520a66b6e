/*
 * Handles the reply to an enroll request. Unless the error is one it cannot recover from, it asks
 * for the account list with the saved session token, so that EnrollAccountsCallback can open the
 * account.
 */
package unnamed;

import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.api.PaycloudApiClient;
import com.meldario.paycloud.modules.api.listeners.EnrollListener;
import com.meldario.paycloud.modules.api.listeners.GetAccountsListener;
import com.meldario.paycloud.modules.api.operations.EnrollOperation;
import com.meldario.paycloud.modules.errors.ErrorLookup;

class EnrollResponseListener implements EnrollListener {

	final PaycloudApiClient apiClient;
	final String sessionToken;
	final GetAccountsListener accountsListener;
	final EnrollClickListener enrollClick;
	
	EnrollResponseListener(EnrollClickListener enrollClickListener, PaycloudApiClient client, String sessionToken, GetAccountsListener accountsListener) {
		this.enrollClick = enrollClickListener;
		this.apiClient = client;
		this.sessionToken = sessionToken;
		this.accountsListener = accountsListener;
	}
	
	@Override
	public void onEnrollCompleted(EnrollOperation op) {
		if (!op.hasError()) {
			// Load the accounts again.
			this.enrollClick.row.dialogManager.showStickyWithResources(R.string.loading_title, R.string.loading_enroll_completed);
			apiClient.getAccounts(sessionToken, accountsListener);
		} else {
			// The dialog is hidden first; the already-enrolled case shows it again before
			// reloading.
			this.enrollClick.row.dialogManager.hide();
			
			// An already-enrolled error is handled like success: the accounts are reloaded, so the
			// callback can still find the program's account.
			if (op.getErrorMessage().equals("PAYCLOUD_USER_ALREADY_ENROLLED")) {
				// If the user is already enrolled, we'll still update the list of accounts.
				this.enrollClick.row.dialogManager.showStickyWithResources(R.string.loading_title, R.string.loading_enroll_already_enrolled);
				apiClient.getAccounts(sessionToken, accountsListener);
			} else {
				ErrorLookup.showError(enrollClick.row.activity, op.getErrorMessage());
			}
		}
		
	}

}
