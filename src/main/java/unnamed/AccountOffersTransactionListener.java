/*
 * Opens the transaction screen for action 3 from the offers screen, passing program and account
 * and, when the tapped view is tagged with one, its balance; waits for a result under request code
 * 0.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meldario.paycloud.activities.cardview.AccountOffersActivity;
import com.meldario.paycloud.activities.cardview.TransactionViewHandlerActivity;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;

public class AccountOffersTransactionListener implements View.OnClickListener {
	final AccountOffersActivity activity;
	
	public AccountOffersTransactionListener(AccountOffersActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		if (activity.program != null && activity.account != null) {
			PaycloudBalance balance = null;
			
			// A view without a PaycloudBalance tag leaves balance null, and that null is still put
			// into the intent.
			if (v.getTag() != null && v.getTag() instanceof PaycloudBalance) {
				balance = (PaycloudBalance) v.getTag();
			}
			
			Intent intent = new Intent(activity, TransactionViewHandlerActivity.class);
			intent.putExtra("program", activity.program);
			intent.putExtra("account", activity.account);
			intent.putExtra("balance", balance);
			intent.putExtra("action", 3);
			activity.startActivityForResult(intent, 0);
		}
	}

}
