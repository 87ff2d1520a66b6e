/*
 * Opens the transaction screen for action 2 with the current program and account, and waits for
 * its result under request code 0.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meldario.paycloud.activities.cardview.AccountBalanceActivity;
import com.meldario.paycloud.activities.cardview.TransactionViewHandlerActivity;

public class AccountBalanceAction2Listener implements View.OnClickListener {
	final AccountBalanceActivity activity;
	
	public AccountBalanceAction2Listener(AccountBalanceActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		// A tap before program and account are both loaded is ignored, so neither extra is ever
		// put as null.
		if (activity.program != null && activity.account != null) {
			Intent intent = new Intent(activity, TransactionViewHandlerActivity.class);
			intent.putExtra("program", activity.program);
			intent.putExtra("account", activity.account);
			intent.putExtra("action", 2);
			activity.startActivityForResult(intent, 0);
		}
	}

}
