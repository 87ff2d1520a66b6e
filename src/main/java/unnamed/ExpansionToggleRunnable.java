/*
 * Switches an offer row between a two-line ellipsized view and an expanded view, and logs each
 * switch as an analytics event. SocialOfferViewHolder.toggleExpansion posts it to the UI thread,
 * and the holder's expanded flag carries the state from one tap to the next.
 */
package unnamed;

import android.text.TextUtils;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.analytics.AnalyticsCore;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.views.cardview.components.adapters.SocialOffersAdapter;

class ExpansionToggleRunnable implements Runnable {
	final SocialOfferViewHolder holder;

	ExpansionToggleRunnable(SocialOfferViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		AnalyticsEvent event = new AnalyticsEvent(); 
		// Without an offer, the event is still logged, with no reward or program id.
		if(this.holder.offer != null) {
			event.rewardId = String.valueOf(this.holder.offer.offer_id);
			event.programId = String.valueOf(this.holder.offer.program_id);
		}
		event.currentViewId = AnalyticsCore.screenNameForActivity(
				SocialOffersAdapter.getActivity(this.holder.adapter));
		
		// The flag picks the direction: true shrinks and false expands, and each branch flips it
		// so the next run reverses.
		if(this.holder.expanded) {
			event.eventType = "SHRINK_OFFER_VIEW";

			//shrink the offer text description
			this.holder.titleView.setMaxLines(2);
			this.holder.titleView.setEllipsize(TextUtils.TruncateAt.END);

			this.holder.descriptionView.setMaxLines(2);
			this.holder.descriptionView.setEllipsize(TextUtils.TruncateAt.END);
			
			this.holder.expanded = false;
		} else {
			event.eventType = "EXPAND_OFFER_VIEW";

			//expand the offer text description
			this.holder.titleView.setMaxLines(100);
			// With no ellipsize and a cap of 100 lines, text longer than 100 lines is cut without
			// an ellipsis.
			this.holder.titleView.setEllipsize(null);

			this.holder.descriptionView.setMaxLines(100);
			this.holder.descriptionView.setEllipsize(null);

			this.holder.expanded = true;
		}
		
		
		// Both branches reach this point, so every toggle is logged after the views change.
		PaycloudApplication.getInstance().infoManager.analytics.logEvent(event);
	}
}
