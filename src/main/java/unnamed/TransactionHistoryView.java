package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.meldario.paycloud.modules.api.objects.Transaction;
import com.meldario.paycloud.views.cardview.SubAccountHistoryView;

/**
 * A list of transactions displayed within the account history view.
 */
public class TransactionHistoryView extends LinearLayout {
	final SubAccountHistoryView view;
	LinearLayout list;
	Activity activity;
	Context context;
	public TransactionHistoryView(SubAccountHistoryView accountHistoryView,
			Activity activity, Transaction[] transactions) {
		// The view uses the activity context, while the context field holds the base context.
		super(activity);
		this.view = accountHistoryView;
		super.setOrientation(LinearLayout.VERTICAL);
		this.activity = activity;
		this.context = activity.getBaseContext();
		
		// View the transactions
		this.showTransactions(transactions);
	}
	
	/**
	 * runOnUiThread runs at once on the UI thread and posts otherwise, so this can be called from
	 * any thread.
	 */
	public void showTransactions(Transaction[] transactionArray) {
		// Populate the list on the UI thread.
		activity.runOnUiThread(new TransactionListPopulator(this, transactionArray));
	}
}
