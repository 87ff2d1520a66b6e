/*
 * Switches a reward row's title and subtitle between a two-line ellipsized view and up to 100
 * lines. Each switch is logged as an analytics event that names the screen and, when known, the
 * offer and program.
 */
package unnamed;

import android.text.TextUtils;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.analytics.AnalyticsCore;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.views.cardview.components.adapters.RewardRowsAdapter;

class OfferExpandToggle implements Runnable {
	final RewardRowViewHolder holder;

	OfferExpandToggle(RewardRowViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		AnalyticsEvent event = new AnalyticsEvent();
		// A row without a balance still logs the event, with no reward or program id.
		if(holder.balance != null) {
			event.rewardId = String.valueOf(holder.balance.offer_id);
			event.programId = String.valueOf(holder.balance.program_id);
		}
		event.currentViewId = AnalyticsCore.screenNameForActivity(RewardRowsAdapter.getActivity(holder.adapter));
		
		// The holder's selected flag is the expanded state: true shrinks and false expands, and
		// each branch flips it.
		if(holder.selected) {
			event.eventType = "SHRINK_OFFER_VIEW";
			
			holder.titleText.setMaxLines(2);
			holder.titleText.setEllipsize(TextUtils.TruncateAt.END);
			holder.subtitleText.setMaxLines(2);
			holder.subtitleText.setEllipsize(TextUtils.TruncateAt.END);
			
			holder.selected = false;
		} else {
			event.eventType = "EXPAND_OFFER_VIEW";
			
			holder.titleText.setMaxLines(100);
			holder.titleText.setEllipsize(null);
			holder.subtitleText.setMaxLines(100);
			holder.subtitleText.setEllipsize(null);
			
			holder.selected = true;
		}
		
		// Logged after the views change, through the application's shared analytics instance.
		PaycloudApplication.getInstance().infoManager.analytics.logEvent(event);
	}

}
