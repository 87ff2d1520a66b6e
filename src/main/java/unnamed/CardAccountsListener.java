/*
 * Searches a fetched account list for the first account whose program_id matches the card screen's
 * program, then stores that account on the screen and shows it.
 */
package unnamed;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.cardview.BaseCardActivity;
import com.meldario.paycloud.modules.api.listeners.GetAccountsListener;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.operations.GetAccountsOperation;

import java.util.List;

public class CardAccountsListener implements GetAccountsListener {

	final BaseCardActivity activity;
	
	public CardAccountsListener(BaseCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGetAccountsCompleted(GetAccountsOperation op) {
		if (op.hasError() || (op.getAccounts() == null)) {
			this.activity.resetLoadingState(op.getErrorMessage());
		} else {
			// The loop stops at the first match. If nothing matches, the screen's account fields
			// stay as they were, but onApiCallFinished still runs.
			for (Account account : (List<Account>) op.getAccounts()) {
				if (account.program_id == this.activity.programId) {					
					// When accountId is still 0, the match is also saved as the cache's default
					// account. This check has to come before the assignment below, which replaces
					// accountId.
					if (this.activity.accountId == 0) {
						PaycloudApplication.getInstance().getApiCache().setDefaultAccount(
								account.accountId);
					}
					this.activity.accountId = account.accountId;
					this.activity.account = account;
					this.activity.cardView.showAccount(account);
					break;
				}
			}
			this.activity.onApiCallFinished(op.getTimestamp());
		}	
	}

}
