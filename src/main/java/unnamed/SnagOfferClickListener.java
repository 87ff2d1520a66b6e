/*
 * Logs a SNAG_OFFER analytics event, shows a persistent wait dialog, then asks the API client to
 * snag the offer. SnagOfferCallback hides the dialog and updates the cache when the request
 * finishes.
 */
package unnamed;

import android.view.View;

import com.meldario.paycloud.modules.analytics.AnalyticsCore;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.views.cardview.components.adapters.SocialOffersAdapter;

/**
 * Implements snagging offers from the card view offers list.
 */
public class SnagOfferClickListener implements View.OnClickListener {

	final SocialOffersAdapter adapter;
	final PaycloudBalance balance;
	
	public SnagOfferClickListener(SocialOffersAdapter adapter, PaycloudBalance offer) {
		this.adapter = adapter;
		this.balance = offer;
	}
	
	@Override
	public void onClick(View v) {
		AnalyticsEvent event = new AnalyticsEvent();
		event.eventType = "SNAG_OFFER";
		event.rewardId = String.valueOf(balance.offer_id);
		event.programId = String.valueOf(balance.program_id);
		event.currentViewId = AnalyticsCore.screenNameForActivity(SocialOffersAdapter.getActivity(adapter));
		// Logged before the request is made, so the event is sent even if the snag fails.
		SocialOffersAdapter.getApplication(adapter).infoManager.analytics.logEvent(event);
		
		// Shown before the request starts, so the callback's hide has a dialog to close.
		SocialOffersAdapter.getDialogManager(adapter).showPersistent("Please wait", "Snagging offer ...");
		// Sends the adapter's account id together with the offer id, its social source id and its
		// program id.
		SocialOffersAdapter.getApplication(adapter).getApiClient().snagOffer(
				SocialOffersAdapter.getAccountId(adapter),
				balance.offer_id, 
				balance.getSocialSourceId(),
				balance.program_id,
				new SnagOfferCallback(this));
	}
}
