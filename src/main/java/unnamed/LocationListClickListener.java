/*
 * Opens a screen for the tapped row of a location list. It opens the account screen when a cached
 * account belongs to the location's program, and the program screen otherwise. Unlike the map
 * bubble, the account intent here also carries the program id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.ViewAccountActivity;
import com.meldario.paycloud.activities.ViewProgramActivity;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.Location;
import com.meldario.paycloud.modules.api.operations.GetAccountsOperation;
import com.meldario.paycloud.views.components.lists.LocationListView;

import java.util.Iterator;

public class LocationListClickListener implements AdapterView.OnItemClickListener {

	final LocationListView listView;

	public LocationListClickListener(LocationListView view) {
		this.listView = view;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		// A null or empty list, or a null entry at the clicked position, makes the click do
		// nothing.
		if ((this.listView.locations == null) || (this.listView.locations.size() == 0)
				|| (this.listView.locations.get(position) == null))
			return;

		Location location = (Location) this.listView.locations.get(position);

		GetAccountsOperation getAccountsOp = PaycloudApplication.getInstance().getApiCache().createAccountsOperation();

		// Open the account screen when the user already holds an account for this program
		if ((getAccountsOp != null) && (getAccountsOp.getAccounts() != null)) {

			Iterator iterator = getAccountsOp.getAccounts().iterator();
			// The first account with a matching program id is used. For example, with accounts for
			// programs 4 and 7 and a location in program 7, the second account opens.
			while (iterator.hasNext()) {
				Account account = (Account) iterator.next();
				if (account.program_id == location.program_id) {
					Intent intent = new Intent(this.listView.activity, ViewAccountActivity.class);
					intent.putExtra("program_id", location.program_id);
					intent.putExtra("account", account);
					if (account != null) {
						ViewAccountActivity.putOfferIds(intent, account.accountId);
					}
					this.listView.activity.startActivity(intent);
					return;
				}
			}
		}

		// Reached when no account matches or the cached accounts are unavailable.
		Intent intent = new Intent(this.listView.activity, ViewProgramActivity.class);
		intent.putExtra("program_id", location.program_id);
		this.listView.activity.startActivity(intent);
	}
}
