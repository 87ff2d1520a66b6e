/*
 * Lists pending offer balances in a pull-to-refresh list, with a card button laid over its bottom
 * edge. onCreate registers an offers listener with the shared API cache, builds the layout and
 * shows any cached offers, or a wait dialog if there are none. onResume redraws only when the
 * cache holds offers with a timestamp different from lastUpdated. showOffers filters the balances,
 * starts background threads with offer IDs and hands the kept balances to the adapter. onDestroy
 * removes the listener.
 */
package com.meldario.paycloud.activities.home;

import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.PaycloudFormatLibrary;
import com.meldario.paycloud.modules.api.listeners.GetOffersListener;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;
import com.meldario.paycloud.modules.api.operations.GetOffersOperation;
import com.meldario.paycloud.views.cardview.components.adapters.RewardRowsAdapter;
import com.meldario.paycloud.views.cardview.components.adapters.RewardRowsAdapter.RewardRowAccessoryViewType;
import com.meldario.paycloud.views.theme.Theme;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.OffersLoadedListener;
import unnamed.OffersRefreshListener;
import unnamed.OfferItemClickListener;
import unnamed.CardButtonClickListener;
import unnamed.OfferSaveRunnable;
import unnamed.OffersAnalyticsRunnable;

public class ViewOffersActivity extends LoggedInActivity {


	private RewardRowsAdapter adapter;

	/**
	 * Timestamp of the offers last shown. It is null until showOffers runs, which makes the next
	 * onResume redraw whenever the cache has an operation.
	 */
	private Date lastUpdated;

	private GetOffersListener offersListener;

	private PullToRefreshListView listView = null;

	// Static accessors for the activity's private state
	public static PullToRefreshListView accessListView(
			ViewOffersActivity activity) {
		return activity.listView;
	}

	public static RewardRowsAdapter accessAdapter(ViewOffersActivity activity) {
		return activity.adapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Register the offers cache listener to listen for
		// changes to the offers
		offersListener = new OffersLoadedListener(this);
		// Registered before the first fetch, so the listener exists when the request begins.
		PaycloudApplication.getInstance().getApiCache()
				.addOffersListener(offersListener);

		RelativeLayout rl = new RelativeLayout(this);
		RelativeLayout.LayoutParams rl_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);

		listView = new PullToRefreshListView(this);
		((ListView) listView.getRefreshableView()).setCacheColorHint(0);
		listView.setOrientation(LinearLayout.VERTICAL);
		listView.setTextColor(Theme.getColor(this, 1));
		listView.setOnRefreshListener(new OffersRefreshListener(this));
		adapter = new RewardRowsAdapter(this);
		// Each row ends with a blue right-arrow accessory.
		adapter.setAccessoryViewType(RewardRowAccessoryViewType.BLUE_ARROW_RIGHT);
		((ListView) listView.getRefreshableView()).setAdapter(adapter);
		((ListView) listView.getRefreshableView()).setId(1);
		((ListView) listView.getRefreshableView()).setDivider(getResources().getDrawable(
				R.drawable.separator));
		((ListView) listView.getRefreshableView())
				.setOnItemClickListener(new OfferItemClickListener(this));
		((ListView) listView.getRefreshableView()).setSelector(android.R.color.transparent);

		listView.setBackgroundResource(R.drawable.tiled_background);

		// Make the offers request.
		GetOffersOperation operation = PaycloudApplication.getInstance()
				.getApiCache().fetchOffers();
		// Any non-null operation is shown, even one with a null offers list, which showOffers
		// treats as empty. Only a null operation brings up the sticky wait dialog.
		if (operation != null) {
			showOffers(operation.getOffers(), operation.getTimestamp());
		} else {
			dialogManager.showStickyWithResources(R.string.please_wait, R.string.fetching_offers);
		}

		// ---------------------------------------------------
		// Setup the card button
		// ---------------------------------------------------
		RelativeLayout cbl = (RelativeLayout) this.getLayoutInflater().inflate(
				R.layout.universal_button, null);
		RelativeLayout.LayoutParams cbl_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The button is pinned to the bottom of the RelativeLayout and added after the list, so it
		// is drawn over the list's lower edge.
		cbl_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		ImageButton cardButton = (ImageButton) cbl
				.findViewById(R.id.card_button);
		cardButton.setOnClickListener(new CardButtonClickListener(this));

		// ---------------------------------------------------
		// Finally put it all together and show it
		// ---------------------------------------------------
		LinearLayout fs2 = new LinearLayout(this);
		// getDimension returns pixels as a float and the cast truncates, so 60.75 becomes 60. This
		// empty footer of that height lets the last rows scroll clear of the overlaid card button.
		float scale = getResources().getDimension(R.dimen.card_detail_footer_height);
		int pixels = (int) scale;
		fs2.setLayoutParams(new ListView.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, pixels));
		((ListView) listView.getRefreshableView()).addFooterView(fs2);

		rl.addView(listView, rl_params);
		rl.addView(cbl, cbl_params);
		this.setContentView(rl, rl_params);

	}

	@Override
	public void onDestroy() {
		PaycloudApplication.getInstance().getApiCache()
				.removeOffersListener(offersListener);
		super.onDestroy();
	}

	/**
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {

		// Unlike onCreate, this uses createOffersOperation, and a null operation leaves the list
		// as it is. When lastUpdated equals the operation's timestamp, nothing is redrawn.
		GetOffersOperation operation = PaycloudApplication.getInstance()
				.getApiCache().createOffersOperation();
		if (operation != null) {
			if (this.lastUpdated == null
					|| !this.lastUpdated.equals(operation.getTimestamp())) {
				showOffers(operation.getOffers(), operation.getTimestamp());
			}
		}

		super.onResume();
	}

	/**
	 * Shows the given offers in the list.
	 */
	public void showOffers(List offers, Date date) {

		// The timestamp and subheader label are updated before the list is handled, even when the
		// offers are null.
		this.lastUpdated = date;
		listView.setSubHeaderLabel(PaycloudFormatLibrary
				.formatLastUpdated(this.lastUpdated));

		// Treat a missing list as empty
		if (offers == null) {
			offers = new ArrayList();
		}

		// Keep only the pending balances.
		List sorted = new ArrayList();
		Iterator i = offers.iterator();
		while (i.hasNext()) {
			// Each element must be a PaycloudBalance or the cast fails. Only balances with pending
			// set are kept, in their original order.
			PaycloudBalance balance = (PaycloudBalance) i.next();
			if (balance.pending) {
				sorted.add(balance);
			}
		}

		// Collect the offer IDs of the redeemable balances and of all kept
		// balances.
		ArrayList redeemable = new ArrayList();
		// notRedeemable receives the offer ID of every kept balance, while redeemable gets only
		// the redeemable ones. For kept balances A (redeemable), B and C: redeemable is [A] and
		// notRedeemable is [A, B, C].
		ArrayList notRedeemable = new ArrayList();
		i = sorted.iterator();
		while (i.hasNext()) {
			PaycloudBalance balance = (PaycloudBalance) i.next();
			notRedeemable.add(balance.offer_id);
			if (balance.redeemable) {
				redeemable.add(balance.offer_id);
			}
		}

		// Hand each list to its own worker thread
		if (redeemable.size() > 0) {
			// The save thread starts only when there is at least one redeemable ID, while the
			// analytics thread always starts, even with an empty list. Both run alongside the UI
			// thread and may finish after the adapter update.
			new Thread(new OfferSaveRunnable(ViewOffersActivity.this,
					redeemable)).start();
		}
		new Thread(new OffersAnalyticsRunnable(ViewOffersActivity.this,
				notRedeemable)).start();

		// The adapter receives the pending balances in their original order; the list named sorted
		// is filtered, not sorted.
		adapter.setBalances(sorted);

	}

}
