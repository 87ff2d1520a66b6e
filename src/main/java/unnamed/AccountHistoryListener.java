/*
 * Applies a finished account-history request to the history screen: it ends the refresh spinner,
 * sets the last-updated or error label, hides the dialog, counts the call as finished and shows
 * the returned transactions.
 */
package unnamed;

import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.cardview.AccountHistoryActivity;
import com.meldario.paycloud.modules.PaycloudFormatLibrary;
import com.meldario.paycloud.modules.api.listeners.GetAccountHistoryListener;
import com.meldario.paycloud.modules.api.objects.Transaction;
import com.meldario.paycloud.modules.api.operations.GetAccountHistoryOperation;

public class AccountHistoryListener implements GetAccountHistoryListener {
	final AccountHistoryActivity activity;
	
	public AccountHistoryListener(AccountHistoryActivity a) {
		activity = a;
	}

	@Override
	public void onGetAccountHistoryCompleted(
			GetAccountHistoryOperation operation) {
		// Replies for any other account id are ignored, so they cannot touch this screen's list.
		if (operation.getAccountId() == activity.getAccountId()) {
			if (activity.listView != null) {
				activity.listView.onRefreshComplete();
				activity.listView.setSubHeaderLabel(PaycloudFormatLibrary.formatLastUpdated(operation
						.getTimestamp()));
			}

			// Overwrites the last-updated label set just above, so on error the error text is what
			// shows.
			if (operation.hasError() && activity.listView != null) {
				activity.listView.setSubHeaderLabel(activity
						.getString(R.string.unable_to_retrieve_data));
			}
			
			activity.dialogManager.hide();

			activity.onApiCallFinished(operation.getTimestamp());
			
			// Transactions are shown even when the operation reports an error; the list is turned
			// into an array first.
			AccountHistoryActivity.getHistoryView(activity).showTransactions(operation.getTransactions().toArray(new Transaction[0]));
		}
	}

}
