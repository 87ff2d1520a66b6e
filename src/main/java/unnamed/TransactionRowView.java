/*
 * Row for one transaction: the description, or an empty string when it is null, in themed text 2
 * smaller than the theme size. Below it is the trimmed date text, placed with a BELOW rule that
 * points at the name's id.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.objects.Transaction;
import com.meldario.paycloud.views.cardview.SubAccountHistoryView;
import com.meldario.paycloud.views.theme.Theme;

public class TransactionRowView extends RelativeLayout {
	final SubAccountHistoryView historyView;
	Activity activity;
	Context context;

	public TransactionRowView(SubAccountHistoryView historyView, Activity activity,
			Transaction tx) {
		super(activity.getBaseContext());
		this.historyView = historyView;

		this.activity = activity;
		context = activity.getBaseContext();

		String desc = tx.description;
		if (desc == null) {
			desc = "";
		}

		TextView name = new TextView(context);
		// The id is set so the date view's BELOW rule can refer to it; it only has to be unique
		// among this row's children.
		name.setId(1);
		name.setText(desc);
		name.setTextColor(Theme.getColor(this.activity, 1));
		name.setTextSize(Theme.textSize - 2.0F);
		name.setTypeface(Theme.textTypeface);
		this.addView(name);

		String created = "";
		// The date is split on literal dots and the part before the first dot is kept; its last 8
		// characters are then cut, so a 19-character prefix keeps its first 11.
		String[] parts = tx.date.split("\\.");
		try {
			created = parts[0];
			created = created.substring(0, created.length() - 8);
		} catch (Exception e) {
			LoggingManager.logException("Error parsing timestamp", e);
		}
		TextView amount = new TextView(context);
		amount.setTextColor(Theme.getColor(this.activity, 7));
		amount.setText(created);

		LayoutParams amountParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		amountParams.addRule(RelativeLayout.BELOW, name.getId());
		this.addView(amount, amountParams );
	}

}
