/*
 * Handles the result of an account-by-program lookup for a card screen. A successful result that
 * has an account causes no action. On an error or a null account, it clears the screen's loading
 * state with the error message. If the API cache then yields no operation for the configured
 * MERCH_PROG_ID, it also signs the user out from this activity.
 */
package unnamed;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.cardview.BaseCardActivity;
import com.meldario.paycloud.modules.api.listeners.GetAccountByProgramListener;
import com.meldario.paycloud.modules.api.operations.GetAccountByProgramOperation;

public class CardAccountByProgramListener implements GetAccountByProgramListener {

	final BaseCardActivity activity;
	
	public CardAccountByProgramListener(BaseCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGetAccountByProgramCompleted(GetAccountByProgramOperation op) {
		if (op.hasError() || (op.getAccount() == null)) {
			this.activity.resetLoadingState(op.getErrorMessage());
			// no cached account for the merchant program = sign out
			if (PaycloudApplication.getInstance().getApiCache()
					.createAccountByProgramOperation(PaycloudApplication.getInstance().getConfigInt(
							"MERCH_PROG_ID")) == null) {
				PaycloudApplication.getInstance().signOut(
						this.activity);
			}
		}
	}

}
