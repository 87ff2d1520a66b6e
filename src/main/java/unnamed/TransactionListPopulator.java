/*
 * Replaces a TransactionHistoryView's content with a new vertical list. When the array holds
 * transactions, the list gets one padded TransactionRowView and one separator per transaction, in
 * array order. When the array is null or empty, it gets a single info layout with the no-history
 * title and description. The list is stored in listView.list and added last.
 */
package unnamed;

import android.widget.LinearLayout;

import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.api.objects.Transaction;
import com.meldario.paycloud.views.components.Separator;
import com.meldario.paycloud.views.components.UniversalInfoLayout;

class TransactionListPopulator implements Runnable {
	final TransactionHistoryView listView;
	final Transaction[] transactions;

	TransactionListPopulator(TransactionHistoryView t2fs, Transaction[] trs) {
		this.listView = t2fs;
		this.transactions = trs;
	}

	public void run() {
		listView.removeAllViews();
		listView.list = new LinearLayout(listView.context);
		listView.list.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		listView.list = new LinearLayout(listView.context);
		listView.list.setOrientation(LinearLayout.VERTICAL);

		// Null and zero-length arrays take the same branch, and that branch leaves the history
		// view's dialog untouched.
		if (transactions == null || transactions.length == 0) {
			UniversalInfoLayout ui = new UniversalInfoLayout(listView.activity);
			ui.setTexts(listView.getContext().getString(R.string.no_history_found), listView.getContext().getString(R.string.history_description), "", "");
			listView.list.addView(ui);
		} else {
			// Any exception from dismissing is swallowed, so a dismiss failure never stops the
			// rows from being built.
			try {
				listView.view.dialog.dismiss();
			} catch (Exception e) {
				// the dialog may not be showing
			}

			for (int i = 0; i < transactions.length; i++) {
				Transaction tx = transactions[i];
				TransactionRowView tv = new TransactionRowView(listView.view, listView.activity, tx);
				tv.setPadding(10, 10, 10, 10);
				listView.list.addView(tv);
				// A separator follows every row, including the last one, so n transactions add 2n
				// children.
				listView.list.addView(new Separator(listView.context, R.drawable.img_divider_solid_at_2x));
			}
		}
		// The params p, made above, give the list full width and content height.
		listView.addView(listView.list, p);
	}
}
