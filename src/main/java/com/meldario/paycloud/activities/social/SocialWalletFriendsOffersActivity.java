/*
 * Shows the offers of one social source, passed in the intent extras under "socialSource", below a
 * header with its picture, display name and reward count. onCreate builds the header and the list,
 * then chooses between an empty-state view and the offers adapter. It then registers a sources
 * listener with the shared API cache and loads sources from the cache or from the server.
 * applySourcesOperation looks up the passed source in each new sources list, refreshes the adapter
 * with its entries and switches from the empty state to the list once there are entries. onDestroy
 * unregisters the sources listener.
 */
package com.meldario.paycloud.activities.social;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.ArtworkManager;
import com.meldario.paycloud.modules.PaycloudFormatLibrary;
import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetSocialSourcesListener;
import com.meldario.paycloud.modules.api.objects.SocialSource;
import com.meldario.paycloud.modules.api.operations.GetSocialSourcesOperation;
import com.meldario.paycloud.views.cardview.components.adapters.SocialOffersAdapter;
import com.meldario.paycloud.views.theme.Theme;

import java.util.List;

import unnamed.FriendsOffersRefreshListener;
import unnamed.FriendsOffersSourcesListener;
import unnamed.SocialWalletFriendsArtworkCallback;

public class SocialWalletFriendsOffersActivity extends LoggedInActivity {
	/**
	 * List view header.
	 */
	private View headerView;

	/**
	 * List view empty-state.
	 */
	private View emptyView;

	/**
	 * Social source of the list of offers we're displaying.
	 */
	private SocialSource socialSource;

	/**
	 * Listview object.
	 */
	private PullToRefreshListView listView;

	private SocialOffersAdapter offersAdapter;

	private GetSocialSourcesListener sourcesListener;
	private PaycloudApiCache apiCache = PaycloudApplication.getInstance().getApiCache();

	// Accessors used by the listener classes.
	public static PaycloudApiCache getApiCache(SocialWalletFriendsOffersActivity activity) {
		return activity.apiCache;
	}

	public static void handleSourcesOperation(SocialWalletFriendsOffersActivity activity,
			GetSocialSourcesOperation operation) {
		activity.applySourcesOperation(operation);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Grab all arguments passed to activity.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Stays null when there are no extras or no such key; the header is then left
			// unpopulated and the empty state is shown.
			socialSource = (SocialSource) extras.getSerializable("socialSource");
		}

		// Initialize the list view header.
		headerView = this.getLayoutInflater().inflate(R.layout.social_wallet_friend_profile, null);

		// Populate the header view.
		if (socialSource != null) {
			// Try to load the artwork.
			if (socialSource.getProfilePictureLarge() != null && socialSource.getProfilePictureLarge().startsWith("http")) {
				// Only pictures starting with "http" are passed to loadArtwork as the artwork
				// location. Otherwise the header image stays as inflated.
				ImageView artworkView = (ImageView) headerView.findViewById(R.id.snag_friend_offer_image);

				ArtworkManager artworkManager = new ArtworkManager();
				SocialWalletFriendsArtworkCallback listener = new SocialWalletFriendsArtworkCallback(this, artworkManager, artworkView);
				artworkManager.loadArtwork(socialSource.getProfilePictureLarge(), artworkView, listener);
			}

			// Set the title.
			TextView nameLabelView = (TextView) headerView.findViewById(R.id.social_wallet_header_label);
			nameLabelView.setText(socialSource.toDisplayString());

			// Set the subtitle.
			TextView summaryLabelView = (TextView) headerView.findViewById(R.id.social_wallet_summary_label);
			// Fills the rewards_count format with the number of entries, for example 3 for a
			// source that holds three offers.
			summaryLabelView.setText(String.format(getString(R.string.rewards_count), socialSource.getEntries().size()));
		}

		// Create the offers adapter.
		offersAdapter = new SocialOffersAdapter(this);
		// Badges are turned on for this adapter here; the adapter in the friends-and-offers screen
		// leaves this setting untouched.
		offersAdapter.setShowBadge(true);

		// Initialize the list view.
		listView = new PullToRefreshListView(this);

		// Get the nested list view.
		((ListView) listView.getRefreshableView()).addHeaderView(headerView);
		((ListView) listView.getRefreshableView()).setCacheColorHint(Color.TRANSPARENT);
		((ListView) listView.getRefreshableView()).setDivider(null);
		listView.setOrientation(LinearLayout.VERTICAL);
		
		listView.setTextColor(Theme.getColor(this, 1));
		listView.setBackgroundResource(R.drawable.tiled_background);

		
		// The checks short-circuit, so getEntries is only called on a non-null source. No extras,
		// no source or zero entries each lead to the empty state.
		if(extras==null||socialSource==null||socialSource.getEntries().size()==0){
			showEmptyState();
		}else{
			showOffersList();
		}
		
		// Add pull-to-refresh listener.
		listView.setOnRefreshListener(new FriendsOffersRefreshListener(this));
		
		// Listen for updates to the friends.
		sourcesListener= new FriendsOffersSourcesListener(this);
		// Registered before loadSources so the listener is in place if the cache has to fetch from
		// the server.
		apiCache.addSocialSourcesListener(sourcesListener);

		// Load offers.
		loadSources();

		setContentView(listView);
	}
	
	@Override
	public void onDestroy() {
		PaycloudApiCache apiCache = PaycloudApplication.getInstance().getApiCache();
		apiCache.removeSocialSourcesListener(sourcesListener);
		
		super.onDestroy();
	}
	
	private void showEmptyState(){
		// The empty view is inflated and filled only on the first call and reused after that.
		if (emptyView == null) {
			emptyView = this.getLayoutInflater().inflate(R.layout.social_wallet_offer_row, null);

			// Populate the empty view.
			ImageView snagCaseView = (ImageView) emptyView.findViewById(R.id.empty_state_image_icon);
			snagCaseView.setImageResource(R.drawable.icon_menu_offer_at_2x);
			TextView titleLabelView = (TextView) emptyView.findViewById(R.id.empty_state_header_label);
			titleLabelView.setText("No current offers");
			TextView descriptionLabelView = (TextView) emptyView.findViewById(R.id.empty_state_message_detail);
			descriptionLabelView.setText("Check back later to view friends offers.");
			Button emptyStateButton = (Button) emptyView.findViewById(R.id.empty_state_button);
			emptyStateButton.setVisibility(View.GONE);
		}

		((ListView) listView.getRefreshableView()).addHeaderView(emptyView);
		((ListView) listView.getRefreshableView()).setAdapter(null);
		((ListView) listView.getRefreshableView()).setSelector(android.R.color.transparent);
	}
	
	private void showOffersList(){
		// The empty header is removed first so it does not stay above the offers once entries
		// arrive.
		if (emptyView != null) {
			((ListView) listView.getRefreshableView()).removeHeaderView(emptyView);
		}
		((ListView) listView.getRefreshableView()).setAdapter(offersAdapter);
		((ListView) listView.getRefreshableView()).setSelector(R.drawable.transparent_button_selector);
	}

	/**
	 * Used for loading the latest sources.
	 */
	private void loadSources() {
		GetSocialSourcesOperation operation = apiCache.createSocialSourcesOperation();

		// Nothing is cached yet, so a server request is made and the list keeps its current
		// content.
		if (operation == null) {
			// Request social sources from server.
			apiCache.requestSocialSources();
		} else {
			applySourcesOperation(operation);
		}
	}

	/**
	 * Used for parsing the latest data.
	 */
	private void applySourcesOperation(GetSocialSourcesOperation operation) {
		String timestamp = null;

		if (operation == null || operation.hasError()) {
			// This error text is fixed here, while the other screens take it from the update_error
			// resource.
			timestamp = "Update error";
		} else {
			List<SocialSource> sources = operation.getSources();

			// indexOf matches with equals, so the passed source is found in the fresh list even
			// when it is a different object. A missing or null source gives -1, and the adapter is
			// left unchanged.
			int index = sources.indexOf(socialSource);
			if (index >= 0) {
				offersAdapter.setItems(sources.get(index).getEntries());
				offersAdapter.notifyDataSetChanged();
				
				// A list without the offers adapter means the empty state is showing. The offers adapter
				// replaces it once the source has entries.
				ListAdapter currentAdapter = ((ListView) listView.getRefreshableView()).getAdapter();
				// A ListView with header views returns a HeaderViewListAdapter wrapper, so the
				// real adapter has to be unwrapped before it is compared with offersAdapter.
				if (currentAdapter instanceof HeaderViewListAdapter) {
					currentAdapter = ((HeaderViewListAdapter) currentAdapter).getWrappedAdapter();
				}
				// Only the switch from empty state to list happens here; if a source's entries
				// drop to zero, the list stays on the offers adapter with no rows.
				if(currentAdapter!=offersAdapter && sources.get(index).getEntries().size() > 0){
					showOffersList();
				}
			}

			timestamp = PaycloudFormatLibrary.formatLastUpdated(operation.getTimestamp());
		}

		listView.setSubHeaderLabel(timestamp);
		// Called on success and on error so the refresh spinner stops either way.
		listView.onRefreshComplete();
	}
}
