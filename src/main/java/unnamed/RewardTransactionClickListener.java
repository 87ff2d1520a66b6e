/*
 * Opens TransactionViewHandlerActivity for a reward balance, together with the adapter's program
 * and account, and expects a result under request code 0.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meldario.paycloud.activities.cardview.TransactionViewHandlerActivity;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.views.cardview.components.adapters.RewardRowsAdapter;

public class RewardTransactionClickListener implements android.view.View.OnClickListener
{
	final RewardRowsAdapter adapter;

	public RewardTransactionClickListener(RewardRowsAdapter adapter, PaycloudBalance balance)
	{
		this.adapter = adapter;
		this.balance = balance;
	}

	public void onClick(View v)
	{
		// Program, account and balance must all be present, otherwise the click is ignored, so the
		// target never gets a null extra from here.
		if (RewardRowsAdapter.getProgram(adapter) != null && RewardRowsAdapter.getAccount(adapter) != null && balance != null)
		{
			Intent intent = new Intent(RewardRowsAdapter.getActivity(adapter), TransactionViewHandlerActivity.class);
			intent.putExtra("program", RewardRowsAdapter.getProgram(adapter));
			intent.putExtra("account", RewardRowsAdapter.getAccount(adapter));
			intent.putExtra("balance", balance);
			intent.putExtra("action", 3);
			RewardRowsAdapter.getActivity(adapter).startActivityForResult(intent, 0);
		}
	}

	private PaycloudBalance balance;
}
