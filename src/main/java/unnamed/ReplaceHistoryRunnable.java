package unnamed;

import com.meldario.paycloud.modules.api.objects.Transaction;
import com.meldario.paycloud.views.cardview.SubAccountHistoryView;

public class ReplaceHistoryRunnable implements Runnable {
	final SubAccountHistoryView view;
	final Transaction[] transactions;
	public ReplaceHistoryRunnable(SubAccountHistoryView accountHistoryView, Transaction[] transactions) {
		this.view = accountHistoryView;
		this.transactions = transactions;
	}

	/**
	 * Replaces the transaction history list with one built from the received transactions.
	 */
	public void run() {
    	// Build the new transaction history list
    	TransactionHistoryView newView = new TransactionHistoryView(view, view.activity3, transactions);

    	// Set the history adapter to the new view
        TransactionHistoryView oldView = view.historyAdapter;
        
        // oldView must be read before this assignment, because afterwards the old list is
        // reachable only through that local.
        view.historyAdapter = newView;
        
        // Added the new history adapter
        SubAccountHistoryView.getFormTemplate(view).addView(view.historyAdapter);
        
        // Remove the old history adapter
        SubAccountHistoryView.getFormTemplate(view).removeView(oldView);
	}
}
