/*
 * Shows a persistent "Loading card..." dialog, then passes an accounts result to an
 * AccountOpenListener. The result comes either from the API cache or from a network fetch. A fetch
 * goes through a CachingAccountsListener, so the fresh result is forwarded and then stored for
 * later runs.
 */
package unnamed;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetAccountsListener;
import com.meldario.paycloud.modules.api.operations.GetAccountsOperation;
import com.meldario.paycloud.views.cardview.components.OffersRewardsFormController;

public class AccountLoader implements Runnable
{
	/**
	 * Shared with the listeners, which read its activity and ids through it.
	 */
	final OffersRewardsFormController controller;

	public AccountLoader(OffersRewardsFormController controller)
	{
		this.controller = controller;
	}

	public void run()
	{
		controller.loggedInActivity.dialogManager.showPersistent("Please wait...", "Loading card...");

		GetAccountsListener listener = new AccountOpenListener(this);
		PaycloudApiCache apiCache = PaycloudApplication.getInstance().getApiCache();
		GetAccountsOperation accountsOperation = apiCache.createAccountsOperation();

		// Nothing cached yet: fetch the accounts and cache the result
		if (accountsOperation == null)
		{
			GetAccountsListener delegate = new CachingAccountsListener(this, listener, apiCache);
			String clientToken = PaycloudApplication.getInstance().infoManager.getSessionId();
			PaycloudApplication.getInstance().getApiClient().getAccounts(clientToken, delegate);
		} else
		{
			// A cached operation is delivered at once on this thread and is not cached again.
			listener.onGetAccountsCompleted(accountsOperation);
		}
	}
}
