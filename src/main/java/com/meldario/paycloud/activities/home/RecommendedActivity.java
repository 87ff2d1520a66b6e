/*
 * Shows program suggestions for the device's position in a pull-to-refresh list. onCreate builds
 * the list, registers a suggestions listener with the shared API cache and calls loadSuggestions,
 * which picks a known location or asks the location tracker for one. fetchSuggestions then shows
 * cached suggestions at once or leaves a sticky wait dialog up. refreshSuggestions asks the cache
 * for new suggestions at the last location, and showSuggestions moves list updates onto the UI
 * thread. onDestroy must remove the same listener instance that onCreate added.
 */
package com.meldario.paycloud.activities.home;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.loggedin.LoggedInActivity;
import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetProgramSuggestionsListener;
import com.meldario.paycloud.modules.api.operations.GetProgramSuggestionsOperation;
import com.meldario.paycloud.modules.location.LocationTracker;
import com.meldario.paycloud.views.theme.Theme;

import java.util.Date;
import java.util.List;

import unnamed.RecommendedLocationRunnable;
import unnamed.ProgramsUpdateRunnable;
import unnamed.ProgramClickListener;
import unnamed.ProgramListAdapter;
import unnamed.RecommendedRefreshListener;
import unnamed.SuggestionsLoadedListener;

/**
 * Provides an Android interface for the recommended programs screen.
 */
public class RecommendedActivity extends LoggedInActivity {
	/**
	 * The pull-to-refresh wrapper; the ListView inside it is reached through getRefreshableView().
	 */
	private PullToRefreshListView listView;
	private ProgramListAdapter adapter;
	private GetProgramSuggestionsListener suggestionsListener;

	// Static accessors for the activity's private state
	public static void accessRefreshSuggestions(RecommendedActivity activity) {
		activity.refreshSuggestions();
	}

	public static void accessFetchSuggestions(RecommendedActivity activity,
			Location location) {
		activity.fetchSuggestions(location);
	}

	public static PullToRefreshListView accessListView(
			RecommendedActivity activity) {
		return activity.listView;
	}

	public static ProgramListAdapter accessAdapter(RecommendedActivity activity) {
		return activity.adapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		PaycloudApplication in = PaycloudApplication.getInstance();
		PaycloudApiCache pc = in.getApiCache();
		
		// A zero cache color hint makes the list draw transparently while scrolling, so the tiled
		// background set below stays visible.
		listView = new PullToRefreshListView(this);
		((ListView) listView.getRefreshableView()).setCacheColorHint(0);
		listView.setOrientation(LinearLayout.VERTICAL);
		listView.setTextColor(Theme.getColor(this, 1));
		adapter = new ProgramListAdapter(this);
		((ListView) listView.getRefreshableView()).setAdapter(adapter);
		((ListView) listView.getRefreshableView()).setId(1);
		((ListView) listView.getRefreshableView()).setDivider(null);
		((ListView) listView.getRefreshableView())
				.setOnItemClickListener(new ProgramClickListener(
						this, (ListView) listView
								.getRefreshableView()));

		listView.setBackgroundResource(R.drawable.tiled_background);
		
		// Setup the pull to refresh listener
		listView.setOnRefreshListener(new RecommendedRefreshListener(this));

		// Setup the listener for suggestions
		suggestionsListener = new SuggestionsLoadedListener(this);
		// Registered before loadSuggestions runs, so the listener is in place before any fetch or
		// request begins.
		pc.addProgramSuggestionsListener(suggestionsListener);

		// Load the suggestions
		loadSuggestions();
		
		// The content view is set last, after the list is fully configured and loading has
		// started.
		setContentView(listView);

	}

	/**
	 * Loads the suggestions for the known location, or requests a fresh
	 * location first if none is known.
	 */
	private void loadSuggestions() {		
		// The last location is preferred, and the best location is used only when there is no last
		// one; for example, a null last location with a best location set uses the best. With
		// neither, a location refresh is requested and a calculating-location dialog is shown
		// instead of fetching.
		Location l = PaycloudApplication.getInstance().locationTracker
				.getLastLocation();
		Location l2 = PaycloudApplication.getInstance().locationTracker
				.getBestLocation();
		l = (l == null) ? l2 : l;
		LocationTracker lt = PaycloudApplication.getInstance().locationTracker;
		if (l == null) {
			lt.refreshLocation(new RecommendedLocationRunnable(this, lt));
			dialogManager.showWithResources(R.string.calculating_location, R.string.determine_location_for_recommended_stores);
		} else {
			fetchSuggestions(l);
		}
	}

	/**
	 * Handles fetching the suggestions from the API
	 * 
	 * @param l
	 *            the location
	 */
	private void fetchSuggestions(Location l) {
		// A null location does nothing. Coordinates are narrowed from double to float, which keeps
		// about seven significant digits. When the cache returns an operation that already holds
		// suggestions, they are shown at once and the dialog is hidden. Otherwise a sticky wait
		// dialog is shown, and nothing in this method hides it.
		if (l != null) {
			GetProgramSuggestionsOperation operation = PaycloudApplication
					.getInstance().getApiCache()
					.fetchProgramSuggestions((float) l.getLatitude(),
							(float) l.getLongitude());
			if (operation != null && operation.getSuggestions() != null) {
				dialogManager.hide();
				showSuggestions(operation.getSuggestions(),
						operation.getTimestamp());
			} else {
				dialogManager.showStickyWithResources(R.string.please_wait, R.string.searching_recommended_stores);
			}
		}
	}

	/**
	 * Refreshes the suggestions when request 3456 returns successfully.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code, and any result other than RESULT_OK, is ignored.
		if (requestCode == 3456) {
			if (resultCode == Activity.RESULT_OK) {
				refreshSuggestions();
			}
		}
	}

	@Override
	public void onDestroy() {
		// Removes the same listener instance that onCreate added, before the superclass teardown.
		PaycloudApplication.getInstance().getApiCache()
				.removeProgramSuggestionsListener(suggestionsListener);
		super.onDestroy();
	}

	/**
	 * Refreshes the program suggestions for this device.
	 */
	private void refreshSuggestions() {

		LocationTracker lt = PaycloudApplication.getInstance().locationTracker;

		// Only the last location is used here, not the best one, so with no last location the
		// refresh does nothing. The cache is asked to request suggestions, and no data comes back
		// through this method.
		if (lt.getLastLocation() != null) {
			float latitude = (float) lt.getLastLocation().getLatitude();
			float longitude = (float) lt.getLastLocation().getLongitude();

			PaycloudApplication.getInstance().getApiCache()
					.requestProgramSuggestions(latitude, longitude);

		}

	}

	/**
	 * Called to populate the list view in the main thread.
	 * 
	 * @param runList
	 * @param date
	 */
	public void showSuggestions(final List runList,
			final Date date) {
		// runOnUiThread runs the update immediately when already on the UI thread and posts it
		// otherwise, so this method may be called from any thread.
		this.runOnUiThread(new ProgramsUpdateRunnable(this, runList, date));
	}

}
