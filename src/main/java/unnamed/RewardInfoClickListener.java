/*
 * Opens InfoOfferActivity for a reward balance, passing the balance's program_id and the balance
 * itself as extras; a null balance makes the click do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meldario.paycloud.activities.cardview.InfoOfferActivity;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.views.cardview.components.adapters.RewardRowsAdapter;

public class RewardInfoClickListener implements android.view.View.OnClickListener
{
	final RewardRowsAdapter adapter;

	public RewardInfoClickListener(RewardRowsAdapter adapter, PaycloudBalance balance)
	{
		this.adapter = adapter;
		this.balance = balance;
	}

	public void onClick(View v)
	{
		if (balance != null)
		{
			// The adapter's activity is both the intent's context and the starter, so it must be
			// non-null when the click arrives.
			Intent intent = new Intent(RewardRowsAdapter.getActivity(adapter), InfoOfferActivity.class);
			intent.putExtra("program_id", balance.program_id);
			intent.putExtra("offer", balance);
			RewardRowsAdapter.getActivity(adapter).startActivity(intent);
		}
	}

	private PaycloudBalance balance;
}
