/*
 * Rebuilds section one of an offers form. Offers and then rewards are gathered into one list of
 * balances, and each balance becomes an OfferRow. If the list is empty, a single "No current
 * offers" row appears instead. Row size and expandability come from the constructor.
 */
package unnamed;

import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.views.cardview.components.OffersRewardsForm;
import com.meldario.paycloud.views.components.OfferRow;
import com.meldario.paycloud.views.components.UniversalInfoLayout;
import com.meldario.paycloud.views.components.listeners.RowTouchListeners;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OffersListUpdater implements Runnable
{
	final OffersRewardsForm form;
	final List offers;
	final List rewards;
	final int rowWidth;
	final int rowHeight;
	final boolean expandable;

	public OffersListUpdater(OffersRewardsForm form, List offers, List rewards, int rowWidth, int rowHeight, boolean expandable)
	{
		this.form = form;
		this.offers = offers;
		this.rewards = rewards;
		this.rowWidth = rowWidth;
		this.rowHeight = rowHeight;
		this.expandable = expandable;
	}

	public void run()
	{
		// Clearing first stops repeated runs from stacking old rows.
		OffersRewardsForm.getSectionOneOf(form).removeAllViews();

		List list = new ArrayList();
		// The boolean tells rewards apart from offers; offers are appended first, so they appear
		// above rewards.
		OffersRewardsForm.appendBalancesTo(form, list, offers, false);
		OffersRewardsForm.appendBalancesTo(form, list, rewards, true);

		if (list == null || list.size() == 0)
		{
			UniversalInfoLayout layout = new UniversalInfoLayout(OffersRewardsForm.getActivityOf(form));
			layout.setTexts("No current offers", "Please check back later.", "", "");
			OffersRewardsForm.getSectionOneOf(form).addView(layout, -1, -2);
		}

		for (Iterator iter = list.iterator(); iter.hasNext(); )
		{
			PaycloudBalance balance = (PaycloudBalance) iter.next();
			OfferRow row = new OfferRow(form.loggedInActivity, balance, true, false, false, rowWidth, rowHeight, OffersRewardsForm.getClickListenerOf(form));
			row.setExpandable(expandable);

			// Only expandable rows get the shared touch listener; the others keep just the form's
			// click listener.
			if (expandable)
			{
				row.setOnTouchListener(RowTouchListeners.touchListener);
			}
			OffersRewardsForm.getSectionOneOf(form).addView(row, -1, -2);
		}
	}
}
