/*
 * Applies an account-details result to a card screen, but only when the result is for the account
 * that screen currently holds.
 */
package unnamed;

import com.meldario.paycloud.activities.cardview.BaseCardActivity;
import com.meldario.paycloud.modules.api.listeners.GetAccountDetailsListener;
import com.meldario.paycloud.modules.api.operations.GetAccountDetailsOperation;

public class CardAccountDetailsListener implements GetAccountDetailsListener {

	final BaseCardActivity activity;
	
	public CardAccountDetailsListener(BaseCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGetAccountDetailsCompleted(GetAccountDetailsOperation op) {
		// A result for any other account id is dropped, so it never reaches the card view or the
		// loading state.
		if (op.getAccountId() == this.activity.getAccountId()) {
			if (op.hasError()) {
				this.activity.resetLoadingState(op.getErrorMessage());
			} else {
				this.activity.cardView.showAccountDetails(op.getDetails());
				this.activity.onApiCallFinished(op.getTimestamp());
			}
		}
	}

}
