/*
 * Hosts one pull-to-refresh list that switches between a friends adapter and an offers adapter,
 * both filled from the same social-sources operation of the shared API cache. onCreate builds the
 * list, registers a sources listener with the cache and calls refreshSources, which applies a
 * cached operation at once or asks the cache for one. The static accessors let the separate
 * listener classes read the activity's state and pass later operations back into
 * applySourcesOperation. The two radio-button handlers share one search field and save and restore
 * a separate query for each mode. onDestroy unregisters what onCreate registered.
 */
package com.meldario.paycloud.activities.social;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.PaycloudFormatLibrary;
import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetSocialSourcesListener;
import com.meldario.paycloud.modules.api.listeners.RefreshSourceNetworkListener;
import com.meldario.paycloud.modules.api.operations.GetSocialSourcesOperation;
import com.meldario.paycloud.views.cardview.components.adapters.FriendsAdapter;
import com.meldario.paycloud.views.cardview.components.adapters.SocialOffersAdapter;
import com.meldario.paycloud.views.theme.Theme;

import unnamed.SocialWalletFriendsItemClickListener;
import unnamed.SocialWalletFriendsPullRefreshListener;
import unnamed.SocialWalletFriendsRefreshListener;
import unnamed.SocialWalletFriendsSearchWatcher;
import unnamed.SocialWalletFriendsSocialSourcesListener;

/**
 * Shows the social wallet friends and offers lists.
 */
public class SocialWalletFriendsAndOffersActivity extends LoggedInActivity {
	private PullToRefreshListView listView;
	private SocialOffersAdapter offersAdapter;
	private FriendsAdapter friendsAdapter;
	/**
	 * Starts false so that the onFriendsRadioButtonClicked call in onCreate passes its guard and
	 * installs the friends adapter; after that it records which adapter the list shows.
	 */
	private boolean friendsMode = false;
	private EditText searchField;

	private PaycloudApiCache apiCache = PaycloudApplication.getInstance().getApiCache();
	private RefreshSourceNetworkListener refreshListener;
	private GetSocialSourcesListener sourcesListener;
	/**
	 * Each mode keeps its own search text, and the text of the mode not on screen waits here while
	 * the field holds the other. Both start empty, so the first switch to offers shows an empty
	 * field.
	 */
	private String friendsQuery = "";
	private String offersQuery = "";
	private TextWatcher searchWatcher = new SocialWalletFriendsSearchWatcher(this);

	// Accessors used by the listener classes.
	public static PaycloudApiCache getApiCache(SocialWalletFriendsAndOffersActivity activity) {
		return activity.apiCache;
	}

	public static void handleSourcesOperation(SocialWalletFriendsAndOffersActivity activity,
			GetSocialSourcesOperation operation) {
		activity.applySourcesOperation(operation);
	}

	public static PullToRefreshListView getListView(SocialWalletFriendsAndOffersActivity activity) {
		return activity.listView;
	}

	public static RefreshSourceNetworkListener getRefreshListener(SocialWalletFriendsAndOffersActivity activity) {
		return activity.refreshListener;
	}

	public static FriendsAdapter getFriendsAdapter(SocialWalletFriendsAndOffersActivity activity) {
		return activity.friendsAdapter;
	}

	public static boolean isFriendsMode(SocialWalletFriendsAndOffersActivity activity) {
		return activity.friendsMode;
	}

	public static SocialOffersAdapter getOffersAdapter(SocialWalletFriendsAndOffersActivity activity) {
		return activity.offersAdapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android only accepts window features before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Create the content view.
		LinearLayout container = (LinearLayout) getLayoutInflater().inflate(R.layout.social_wallet_friends_and_offers, null);

		// Initialize adapters.
		friendsAdapter = new FriendsAdapter(this);
		offersAdapter = new SocialOffersAdapter(this);

		// Initialize the list view.
		listView = new PullToRefreshListView(this);
		((ListView) listView.getRefreshableView()).setCacheColorHint(Color.TRANSPARENT);
		listView.setOrientation(LinearLayout.VERTICAL);
		listView.setTextColor(Theme.getColor(this, 1));
		((ListView) listView.getRefreshableView()).setId(1);
		((ListView) listView.getRefreshableView()).setDivider(getResources().getDrawable(R.drawable.separator));
		((ListView) listView.getRefreshableView()).setSelector(android.R.color.transparent);

		refreshListener = new SocialWalletFriendsRefreshListener(this);
		listView.setOnRefreshListener(new SocialWalletFriendsPullRefreshListener(this));

		// Initialize the social sources listener.
		sourcesListener = new SocialWalletFriendsSocialSourcesListener(this);
		// Registered before refreshSources so the listener is in place if the cache has to ask the
		// server for sources.
		apiCache.addSocialSourcesListener(sourcesListener);

		// Load sources.
		refreshSources();

		// searchField is still null at this point, so only the friends adapter and its item click
		// listener are applied; no query or hint is written into the field yet.
		onFriendsRadioButtonClicked(null);

		// Add list view to container.
		LinearLayout.LayoutParams listLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		container.addView(listView, listLayoutParams);

		// Search input.
		searchField = (EditText) container.findViewById(R.id.input_filter_query);
		searchField.addTextChangedListener(searchWatcher);

		setContentView(container);
	}

	@Override
	public void onDestroy() {
		// Unregistering stops the long-lived cache from notifying this destroyed activity.
		apiCache.removeSocialSourcesListener(sourcesListener);
		searchField.removeTextChangedListener(searchWatcher);
		super.onDestroy();
	}

	/**
	 * Called when the friends radio button is pressed.
	 */
	public void onFriendsRadioButtonClicked(View view) {
		// Acts only when coming from offers mode, so a second tap on the already active button
		// changes nothing.
		if (!friendsMode) {
			// Turn on friends mode.
			friendsMode = true;

			// Save offers query.
			if (searchField != null && searchField.getText() != null) {
				// Example: with "pizza" typed in offers mode, offersQuery becomes "pizza" before
				// the field is overwritten with the friends query.
				this.offersQuery = searchField.getText().toString();
			}

			// Apply friends filter.
			if (listView != null && listView.getRefreshableView() != null) {
				if (searchField != null && friendsQuery != null) {
					friendsAdapter.filter(friendsQuery);
					// setText also notifies the attached text watcher, and the cursor then goes
					// after the last character, for example index 3 for "ann".
					searchField.setText(friendsQuery);
					searchField.setSelection(friendsQuery.length());
					searchField.setHint(R.string.social_wallet_friendsandoffers_search_friends_hint);
				}
				((ListView) listView.getRefreshableView()).setAdapter(friendsAdapter);
				((ListView) listView.getRefreshableView()).setOnItemClickListener(new SocialWalletFriendsItemClickListener(this));
			}
		}
	}

	/**
	 * Called when the offers radio button is pressed.
	 */
	public void onOffersRadioButtonClicked(View view) {
		// Mirrors the friends handler: the field text is saved into friendsQuery, and the offers
		// adapter is filtered with offersQuery, which is restored into the field. No item click
		// listener is set here.
		if (friendsMode) {
			// Turn off friends mode.
			friendsMode = false;

			// Save friends query.
			if (searchField != null && searchField.getText() != null) {
				this.friendsQuery = searchField.getText().toString();
			}

			// Apply offers filter.
			if (listView != null && listView.getRefreshableView() != null) {
				if (searchField != null && offersQuery != null) {
					offersAdapter.filter(offersQuery);
					searchField.setText(offersQuery);
					searchField.setSelection(offersQuery.length());
					searchField.setHint(R.string.social_wallet_friendsandoffers_search_offers_hint);
				}
				((ListView) listView.getRefreshableView()).setAdapter(offersAdapter);
			}
		}
	}

	/**
	 * Called when the snag is tapped.
	 */
	public void onSnagTapped(View view) {
		System.out.println("Tapped snag!");
	}

	/**
	 * Used for refreshing visible sources.
	 */
	private void refreshSources() {
		// A non-null operation means the cache already holds data, which is shown at once. Null
		// means nothing is cached yet, so the cache is asked to request it and nothing is applied
		// now.
		GetSocialSourcesOperation operation = apiCache.createSocialSourcesOperation();
		if (operation == null) {
			apiCache.requestSocialSources();
		} else {
			applySourcesOperation(operation);
		}
	}

	/**
	 * Used for applying a social sources update.
	 */
	private void applySourcesOperation(GetSocialSourcesOperation operation) {
		String timestamp = null;
		// A missing or failed operation leaves both adapters with their old items and only changes
		// the label.
		if (operation == null || operation.hasError()) {
			timestamp = getString(R.string.update_error);
		} else {
			// One operation feeds both modes: sources go to the friends adapter and social items
			// to the offers adapter, whichever one is on screen.
			friendsAdapter.setItems(operation.getSources());
			offersAdapter.setItems(operation.getSocialItems());
			timestamp = PaycloudFormatLibrary.formatLastUpdated(operation.getTimestamp());
		}
		listView.setSubHeaderLabel(timestamp);
		// Runs on success and on error alike, so the pull-to-refresh spinner stops either way.
		listView.onRefreshComplete();
	}

}
