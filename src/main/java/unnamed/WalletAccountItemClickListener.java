/*
 * Opens the account detail screen for a tapped wallet row. It maps the list position to an adapter
 * item, passes that account, and adds its offer ids when there is one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldario.paycloud.activities.ViewAccountActivity;
import com.meldario.paycloud.activities.home.WalletActivity;
import com.meldario.paycloud.modules.api.objects.Account;

public class WalletAccountItemClickListener implements AdapterView.OnItemClickListener
{
	final WalletActivity activity;
	
	public WalletAccountItemClickListener(WalletActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> a, View v, int position, long id)
	{
		// list positions are shifted by the header row
		if (position > 0) position--;
		
		// A null item list or an index at or past its size ends the click with nothing opened.
		if ((WalletActivity.getCardAdapter(activity).getItems() == null) || (position >= WalletActivity.getCardAdapter(activity).getItems().size())) return;
		
		Account account = (Account) WalletActivity.getCardAdapter(activity).getItems().get(position);
    	
		Intent intent = new Intent(activity, ViewAccountActivity.class);
		// The account extra is added even when the item is null; offer ids are added only for a
		// non-null account.
		intent.putExtra("account", account);
		if (account != null) ViewAccountActivity.putOfferIds(intent, account.accountId);
		activity.startActivity(intent);
	}
}
