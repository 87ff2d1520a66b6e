/*
 * Lists the current shareable offers from the shared API cache in a pull-to-refresh list, with the
 * adapter's actions turned off. onCreate sets up the adapter and list, registers a
 * shareable-offers listener with the cache and calls loadShareableOffers, which applies cached
 * data at once or asks the cache to request it. Listener classes pass later operations back
 * through handleOffersOperation into applyOffersOperation. onDestroy unregisters the listener.
 */
package com.meldario.paycloud.activities.social;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.PaycloudFormatLibrary;
import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetShareableOffersListener;
import com.meldario.paycloud.modules.api.operations.GetShareableOffersOperation;
import com.meldario.paycloud.views.cardview.components.adapters.SocialOffersAdapter;
import com.meldario.paycloud.views.theme.Theme;

import unnamed.MyOffersRefreshListener;
import unnamed.MyOffersShareableListener;

/**
 * Displays the current shareable offers.
 */
public class SocialWalletMyOffersActivity extends LoggedInActivity {
	private PullToRefreshListView listView;
	private SocialOffersAdapter offersAdapter;

	private PaycloudApiCache apiCache = PaycloudApplication.getInstance().getApiCache();
	private GetShareableOffersListener shareableListener;

	// Accessors used by the listener classes.
	public static PaycloudApiCache getApiCache(SocialWalletMyOffersActivity activity) {
		return activity.apiCache;
	}

	public static void handleOffersOperation(SocialWalletMyOffersActivity activity,
			GetShareableOffersOperation operation) {
		activity.applyOffersOperation(operation);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		offersAdapter = new SocialOffersAdapter(this);
		// Actions on the offer rows are disabled for this list, unlike in the social wallet offers
		// screens.
		offersAdapter.setActionsEnabled(false);

		// Initialize the list view.
		listView = new PullToRefreshListView(this);
		((ListView) listView.getRefreshableView()).setCacheColorHint(Color.TRANSPARENT);
		listView.setOrientation(LinearLayout.VERTICAL);

		listView.setTextColor(Theme.getColor(this, 1));
		((ListView) listView.getRefreshableView()).setId(1);
		((ListView) listView.getRefreshableView()).setDivider(getResources().getDrawable(R.drawable.separator));
		((ListView) listView.getRefreshableView()).setSelector(android.R.color.transparent);
		listView.setBackgroundResource(R.drawable.tiled_background);
		((ListView) listView.getRefreshableView()).setAdapter(offersAdapter);

		// Add pull-to-refresh listener.
		listView.setOnRefreshListener(new MyOffersRefreshListener(this));

		// Listen for updates to the shareable offers.
		shareableListener = new MyOffersShareableListener(this);
		// Registered before loadShareableOffers so the listener is in place if the cache has to
		// request offers from the server.
		apiCache.addShareableOffersListener(shareableListener);

		// Load shareable offers.
		loadShareableOffers();

		setContentView(listView);
	}

	@Override
	public void onDestroy() {
		// Remove listeners
		apiCache.removeShareableOffersListener(shareableListener);
		super.onDestroy();
	}

	/**
	 * Used for loading shareable offers.
	 */
	private void loadShareableOffers() {
		GetShareableOffersOperation shareableOffersOperation = apiCache.createShareableOffersOperation();
		// Null means nothing is cached yet, so a request is made and nothing is applied now;
		// otherwise the cached offers are shown immediately.
		if (shareableOffersOperation == null) {
			apiCache.requestShareableOffers();
		} else {
			applyOffersOperation(shareableOffersOperation);
		}
	}

	/**
	 * Used for applying a shareable offers update.
	 */
	private void applyOffersOperation(GetShareableOffersOperation operation) {
		String timestamp = null;

		// On a null or failed operation the previous items stay and only the error label is set;
		// in both cases the refresh is completed below.
		if (operation == null || operation.hasError()) {
			timestamp = getString(R.string.update_error);
		} else {
			offersAdapter.setItems(operation.getShareableOffers());
			timestamp = PaycloudFormatLibrary.formatLastUpdated(operation.getTimestamp());
		}

		listView.setSubHeaderLabel(timestamp);
		listView.onRefreshComplete();
	}

}
