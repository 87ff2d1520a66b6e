/*
 * Logs a navigation analytics event for a card banner link tap and then starts the background load
 * of the view's offers form. The event is tagged with the current screen name, the view's program
 * and account ids, and a CARD_MAIN destination.
 */
package unnamed;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.analytics.AnalyticsCore;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.views.cardview.SubAccountOffersRewardsView;

public class CardBannerLinkTracker implements Runnable {

	final SubAccountOffersRewardsView view;

	public CardBannerLinkTracker(SubAccountOffersRewardsView trv) {
		this.view = trv;
	}

	public void run() {
		// Ids are sent as strings through String.valueOf, so program id 42 is logged as "42".
		AnalyticsEvent event = new AnalyticsEvent();
		event.eventType = "NAVIGATE_CARD_BANNER_LINK";
		event.programId = String.valueOf(view.getProgramId());
		event.currentViewId = AnalyticsCore.screenNameForActivity(view.activity);
		event.destinationViewId = "CARD_MAIN";
		event.programId = String.valueOf(view.getProgramId());
		event.accountId = String.valueOf(view.getAccountId());
		PaycloudApplication.getInstance().infoManager.analytics.logEvent(event);

		SubAccountOffersRewardsView.getOffersForm(this.view).startBackgroundLoad();
	}

}
