/*
 * Handles a tap on the card offer link. It logs a NAVIGATE_CARD_OFFER_LINK analytics event from
 * the current screen to CARD_MAIN, tagged with the program and account ids as strings, then asks
 * the controller to start its background load.
 */
package unnamed;

import android.view.View;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.analytics.AnalyticsCore;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.views.cardview.components.OffersRewardsFormController;

public class OfferLinkClickListener implements View.OnClickListener
{
	final OffersRewardsFormController controller;

	public OfferLinkClickListener(OffersRewardsFormController controller)
	{
		this.controller = controller;
	}

	public void onClick(View v)
	{
		AnalyticsEvent event = new AnalyticsEvent();
		event.eventType = "NAVIGATE_CARD_OFFER_LINK";
		event.currentViewId = AnalyticsCore.screenNameForActivity(OffersRewardsFormController.getActivity(controller));
		event.destinationViewId = "CARD_MAIN";
		event.programId = String.valueOf(OffersRewardsFormController.getProgramId(controller));
		event.accountId = String.valueOf(OffersRewardsFormController.getAccountId(controller));
		PaycloudApplication.getInstance().infoManager.analytics.logEvent(event);

		// The event is logged before the load starts, so a failing load does not lose it.
		controller.startBackgroundLoad();
	}
}
