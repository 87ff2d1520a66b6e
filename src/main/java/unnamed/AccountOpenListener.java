/*
 * On a successful accounts result, picks the first account whose program_id matches the
 * controller's program and starts ViewAccountActivity with it, the account id and the program id.
 * An error result skips the launch. Every path except a missing match then finishes the owner
 * activity.
 */
package unnamed;

import android.content.Intent;

import com.meldario.paycloud.activities.ViewAccountActivity;
import com.meldario.paycloud.modules.api.listeners.GetAccountsListener;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.operations.GetAccountsOperation;
import com.meldario.paycloud.modules.errors.ErrorLookup;
import com.meldario.paycloud.views.cardview.components.OffersRewardsFormController;

import java.util.Iterator;
import java.util.List;

class AccountOpenListener implements GetAccountsListener
{
	final AccountLoader loader;

	AccountOpenListener(AccountLoader loader)
	{
		this.loader = loader;
	}

	public void onGetAccountsCompleted(GetAccountsOperation operation)
	{
		if (!operation.hasError())
		{
			Account account = null;
			List accounts = operation.getAccounts();
			if (accounts != null)
			{
				Iterator iter = accounts.iterator();
				boolean searching = true;
				// The flag stops the scan at the first match, so with duplicate program ids the
				// earlier account wins.
				while (searching && iter.hasNext())
				{
					Account thisAccount = (Account) iter.next();
					if (thisAccount.program_id == OffersRewardsFormController.getProgramId(loader.controller))
					{
						account = thisAccount;
						searching = false;
					}
				}

				// A non-empty list with no match returns here, before the dialog is hidden and
				// before the owner activity is finished.
				if (account == null)
				{
					ErrorLookup.showMessage(OffersRewardsFormController.getHostActivity(loader.controller), "Could not find account.");
					return;
				}
			}

			loader.controller.loggedInActivity.dialogManager.hide();
			Intent intent = new Intent(OffersRewardsFormController.getParentActivity(loader.controller), ViewAccountActivity.class);
			intent.putExtra("account", account);
			intent.putExtra("account_id", OffersRewardsFormController.getAccountId(loader.controller));
			// A null account list reaches here with account still null, so the intent carries a
			// null account and no offer ids.
			if (account != null)
			{
				ViewAccountActivity.putOfferIds(intent, account.accountId);
			}

			intent.putExtra("program_id", OffersRewardsFormController.getProgramId(loader.controller));
			OffersRewardsFormController.getContextActivity(loader.controller).startActivity(intent);
		}
		OffersRewardsFormController.getOwnerActivity(loader.controller).finish();
	}
}
