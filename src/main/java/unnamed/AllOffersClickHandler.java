/*
 * Runs when the All Offers row is tapped. If account details are present, it shows the account
 * offers. Otherwise it asks the user to try again and has the API cache request the accounts, the
 * account's details and the program again.
 */
package unnamed;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.views.cardview.components.OffersRewardsFormController;

class AllOffersClickHandler implements Runnable
{
	final AllOffersLayout layout;
	final OffersRewardsFormController controller;

	AllOffersClickHandler(AllOffersLayout layout, OffersRewardsFormController controller)
	{
		this.layout = layout;
		this.controller = controller;
	}

	public void run()
	{
		// Nothing here waits for those requests, so the user must tap again once the details are
		// available.
		if (OffersRewardsFormController.getAccountDetails(layout.controller) == null)
		{
			layout.controller.loggedInActivity.dialogManager.show("Try again later", "We are still trying to fetch your other offers...");
			PaycloudApiCache apiCache = PaycloudApplication.getInstance().getApiCache();
			apiCache.requestAccounts();
			apiCache.requestAccountDetails(OffersRewardsFormController.getAccountId(layout.controller));
			apiCache.requestProgram(OffersRewardsFormController.getProgramId(layout.controller));
		} else
		{
			layout.controller.showAccountOffers();
		}
	}
}
