/*
 * Opens the transaction screen for action 4 from the account view, passing program, account and
 * the tapped view's balance tag if it has one, and waits for a result under request code 0.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meldario.paycloud.activities.ViewAccountActivity;
import com.meldario.paycloud.activities.cardview.TransactionViewHandlerActivity;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;

public class ViewAccountTransactionClickListener implements View.OnClickListener {
	final ViewAccountActivity activity;
	
	public ViewAccountTransactionClickListener(ViewAccountActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		if (ViewAccountActivity.getProgram(activity) != null && ViewAccountActivity.getSelectedAccount(activity) != null) {
			PaycloudBalance balance = null;

			// instanceof is false for a null tag, so untagged views send a null balance without a
			// separate check.
			if (v.getTag() instanceof PaycloudBalance) {
				balance = (PaycloudBalance) v.getTag();
			}
			
			Intent intent = new Intent(activity, TransactionViewHandlerActivity.class);
			intent.putExtra("program", ViewAccountActivity.getProgramOfCard(activity));
			intent.putExtra("account", ViewAccountActivity.getAccountOfView(activity));
			intent.putExtra("balance", balance);
			intent.putExtra("action", 4);
			activity.startActivityForResult(intent, 0);
		}
	}

}
