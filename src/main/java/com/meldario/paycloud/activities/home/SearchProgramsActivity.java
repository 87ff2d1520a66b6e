/*
 * Drives a combined map, list and cities search screen for store locations. onCreate either shows
 * locations passed in the intent or uses the last or best known location to request cities and
 * nearby stores. It then starts a timer that runs MapCenterTimerTask every four seconds. Name and
 * city-or-zip searches fetch from the shared API cache and plot the results. The searching,
 * refreshPending, initialLoad and proximityCheckPending flags decide how the next location update
 * and proximity results are handled. onDestroy removes the cache listeners, the timer and the
 * sleep receiver set up in onCreate.
 */
package com.meldario.paycloud.activities.home;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.maps.MapActivity;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.loggedin.OptionsMenuHelper;
import com.meldario.paycloud.activities.loggedin.SleepNotificationReceiver;
import com.meldario.paycloud.modules.analytics.AnalyticsCore;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetAccountsListener;
import com.meldario.paycloud.modules.api.listeners.GetCitiesListener;
import com.meldario.paycloud.modules.api.listeners.GetLocationsByNameListener;
import com.meldario.paycloud.modules.api.listeners.GetLocationsByProxListener;
import com.meldario.paycloud.modules.api.listeners.GetLocationsByZipOrCityListener;
import com.meldario.paycloud.modules.api.operations.GetCitiesOperation;
import com.meldario.paycloud.modules.api.operations.GetLocationsByNameOperation;
import com.meldario.paycloud.modules.api.operations.GetLocationsByProxOperation;
import com.meldario.paycloud.modules.api.operations.GetLocationsByZipOrCityOperation;
import com.meldario.paycloud.modules.location.LocationUtility;
import com.meldario.paycloud.views.cardview.components.adapters.PaycloudCitiesAdapter;
import com.meldario.paycloud.views.components.DialogManager;
import com.meldario.paycloud.views.search.SearchViewCombined;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.MapCenterTimerTask;
import unnamed.SearchEditorActionListener;
import unnamed.AccountsLoadedListener;
import unnamed.ZipCityLocationsListener;
import unnamed.NameLocationsListener;
import unnamed.CitiesLoadedListener;
import unnamed.ProximityLocationsListener;
import unnamed.LastLocationRunnable;
import unnamed.HideViewRunnable;

public class SearchProgramsActivity extends MapActivity {

	/**
	 * Holds the map, results list and cities list; nearly every UI change on this screen goes
	 * through it.
	 */
	private SearchViewCombined panelHandler;

	private DialogManager dialogManager;

	private GetCitiesListener citiesListener;
	private GetLocationsByNameListener nameListener;
	private GetLocationsByProxListener proximityListener;
	private GetLocationsByZipOrCityListener zipOrCityListener;
	private GetAccountsListener accountsListener;

	private SleepNotificationReceiver sleepReceiver;

	private OptionsMenuHelper optionsMenuHelper;

	/**
	 * True means searches are by store name and false by city or zip. It changes only in the
	 * by-name and by-city handlers and, for merchants, in onSearchStoresClicked.
	 */
	private boolean searchByStoreMode = true;

	/**
	 * Cleared after the first proximity results that are not handled as a refresh; until then,
	 * results are zoomed to.
	 */
	private boolean initialLoad = true;

	/**
	 * Created in onCreate on the UI thread, so runnables posted to it run on that thread.
	 */
	private Handler handler = null;

	/**
	 * True until the first non-null proximity results arrive; only those results decide whether
	 * the cities list is loaded when nothing is nearby.
	 */
	private boolean proximityCheckPending = true;
	/**
	 * Set while a search is running; handleLocation drops one location update while it is set and
	 * clears it.
	 */
	private boolean searching = false;
	/**
	 * Set through setRefreshPending. When set, the next proximity results replace the shown
	 * locations without zooming and refresh the map overlays.
	 */
	private boolean refreshPending = false;

	/**
	 * Cancelled and set to null in onDestroy, so accessTimer returns null afterward.
	 */
	private Timer timer = null;

	// Static accessors for the activity's private state
	public static Timer accessTimer(SearchProgramsActivity activity) {
		return activity.timer;
	}

	public static void accessHandleLocation(SearchProgramsActivity activity,
			Location location) {
		activity.handleLocation(location);
	}

	public static void accessHandleProximityResults(
			SearchProgramsActivity activity,
			GetLocationsByProxOperation operation) {
		activity.handleProximityResults(operation);
	}

	/**
	 * Stores the flag and returns the value that was passed in, not the previous one; setSearching
	 * works the same way.
	 */
	public static boolean setRefreshPending(SearchProgramsActivity activity,
			boolean refreshPending) {
		activity.refreshPending = refreshPending;
		return refreshPending;
	}

	public static boolean accessSearching(SearchProgramsActivity activity) {
		return activity.searching;
	}

	public static boolean setSearching(SearchProgramsActivity activity,
			boolean searching) {
		activity.searching = searching;
		return searching;
	}

	public static SearchViewCombined accessPanelHandler(
			SearchProgramsActivity activity) {
		return activity.panelHandler;
	}

	public static boolean accessSearchByStoreMode(
			SearchProgramsActivity activity) {
		return activity.searchByStoreMode;
	}

	public static DialogManager accessDialogManager(
			SearchProgramsActivity activity) {
		return activity.dialogManager;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Handler() binds to the looper of the calling thread, which here is the UI thread.
		handler = new Handler();
		// Must come before setContentView at the end of this method, because window features
		// cannot be requested once content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		optionsMenuHelper = new OptionsMenuHelper(this);
		sleepReceiver = new SleepNotificationReceiver(this);
		panelHandler = new SearchViewCombined(this);

		// --------------------------------------------------------------------
		// Hookup the search panel for the main map view
		// --------------------------------------------------------------------
		EditText search = (EditText) panelHandler.getResultsPanel().findViewById(
				R.id.map_search_edit_box);
		search.setOnEditorActionListener(new SearchEditorActionListener(this));

		dialogManager = new DialogManager(this);

		// ---------------------------------------------------------------
		// Handle the case of the activity being reloaded with specific results.
		// ---------------------------------------------------------------
		boolean storeSpecific = false;
		Bundle b = getIntent().getExtras();
		// A "locations" extra means the screen was opened with specific results. They are shown
		// and zoomed to in view 1, the list view that onListViewRadioButtonClicked also selects,
		// and no proximity search is started.
		if (b != null) {
			if (b.containsKey("locations")) {
				storeSpecific = true;
				// The extra is expected to be an Object array of API Location objects. A null
				// array gives an empty list, and an element of any other type fails the cast.
				Object[] locs = (Object[]) b.getSerializable("locations");
				List<com.meldario.paycloud.modules.api.objects.Location> locations = new ArrayList<com.meldario.paycloud.modules.api.objects.Location>();
				if (locs != null) {
					for (Object l : locs) {
						locations.add((com.meldario.paycloud.modules.api.objects.Location) l);
					}
				}
				panelHandler.setLocationsAndZoom(locations);
				panelHandler.switchView(1);
			}
		}

		// ----------------------------------
		// Setup all listeners and request information
		// from the cache we need
		// ----------------------------------
		accountsListener = new AccountsLoadedListener(this);
		// Registered before any request below, so results already have a listener.
		PaycloudApplication.getInstance().getApiCache()
				.addAccountsListener(accountsListener);

		zipOrCityListener = new ZipCityLocationsListener(this);
		PaycloudApplication.getInstance().getApiCache()
				.addZipOrCityListener(zipOrCityListener);

		nameListener = new NameLocationsListener(this);
		PaycloudApplication.getInstance().getApiCache()
				.addLocationsByNameListener(nameListener);

		citiesListener = new CitiesLoadedListener(this);
		PaycloudApplication.getInstance().getApiCache()
				.addCitiesListener(citiesListener);

		// The proximity listener is registered and the current location used only when no specific
		// results were passed; otherwise proximityListener stays null.
		if (!storeSpecific) {

			proximityListener = new ProximityLocationsListener(this);
			PaycloudApplication.getInstance().getApiCache()
					.addLocationsByProxListener(proximityListener);

			// Use a previously known location if there is one instead of
			// waiting for a fresh fix.
			Location lastLocation = PaycloudApplication.getInstance()
					.locationTracker.getLastLocation();
			Location bestLocation = PaycloudApplication.getInstance()
					.locationTracker.getBestLocation();

			// The last location is preferred over the best one. For whichever exists, cities are
			// requested and handleLocation runs the proximity lookup. With neither, a fresh
			// location is requested and nothing is plotted yet.
			if (lastLocation != null) {

				PaycloudApplication
						.getInstance()
						.getApiCache()
						.requestCities(lastLocation.getLatitude(),
								lastLocation.getLongitude());
				handleLocation(lastLocation);

			} else if (bestLocation != null) {

				PaycloudApplication
						.getInstance()
						.getApiCache()
						.requestCities(bestLocation.getLatitude(),
								bestLocation.getLongitude());
				handleLocation(bestLocation);

			} else {

				// No known location, so request a fresh one.
				PaycloudApplication.getInstance().locationTracker
						.refreshLocation(new LastLocationRunnable(this));

			}
		}

		// Shows the list panel and makes the search view the content, after the window feature
		// request above as required.
		this.panelHandler.showList();
		this.setContentView(this.panelHandler);

		timer = new Timer();
		// The first run comes four seconds after onCreate and then every four seconds, on the
		// Timer's own background thread rather than the UI thread.
		timer.scheduleAtFixedRate(refreshTask, 4000, 4000);

	}

	/**
	 * Task run every 4 seconds by the timer started in onCreate.
	 */
	TimerTask refreshTask = new MapCenterTimerTask(SearchProgramsActivity.this);

	/**
	 * Invoked to get the list of cities that is displayed on the panel to the
	 * left of the map. This works by getting the map center then executing
	 * a call against the API.
	 */
	private void loadCities() {

		// The map center is converted to a Location, and the cached cities for it, if any, replace
		// the adapter contents. The cities panel is shown even when the cache returned nothing,
		// which leaves the previous adapter contents in place.
		Location loc = LocationUtility.toLocation(this.panelHandler
				.getMapScreen().getPaycloudMap().getMapCenter());
		GetCitiesOperation op = PaycloudApplication.getInstance()
				.getApiCache()
				.fetchCities(loc.getLatitude(), loc.getLongitude());
		if (op != null && op.getCities() != null) {
			((PaycloudCitiesAdapter) this.panelHandler.getCityList()
					.getAdapter()).setCities(op.getCities());
		}

		this.panelHandler.showCities();
	}

	/**
	 * Toggles the search hint and shows or hides the keyboard.
	 * 
	 * @param v
	 */
	public void onSearchStoresClicked(View v) {

		// Merchants search in city mode
		if (PaycloudApplication.getInstance().isMerchant()) {
			// Merchants always search by city or zip: on every click the search-by button is
			// hidden and store-name mode is turned off.
			this.panelHandler.getResultsPanel()
					.findViewById(R.id.map_search_by_button)
					.setVisibility(View.GONE);
			((EditText) this.panelHandler.getResultsPanel().findViewById(R.id.map_search_edit_box)).setHint(R.string.city_or_zip);
			this.searchByStoreMode = false;
		}

		// The hint is toggled first, and focus and keyboard then follow the new state. A hidden
		// hint clears focus and hides the keyboard, while a shown hint sets the Done action and
		// shows the keyboard.
		panelHandler.toggleHint();

		EditText search = (EditText) this.panelHandler.getResultsPanel()
				.findViewById(R.id.map_search_edit_box);
		search.requestFocus();
		if (panelHandler.isHintHidden()) {
			search.clearFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
		} else {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			search.setImeOptions(EditorInfo.IME_ACTION_DONE);
			imm.showSoftInput(search, InputMethodManager.SHOW_IMPLICIT);
		}

	}

	/**
	 * Handler that's executed when the map search by button is clicked.
	 * Shows the search option buttons, or hides them after a short delay.
	 * 
	 * @param v
	 *            the view that was clicked
	 */
	public void onMapSearchByClicked(View v) {

		View buttons = this.panelHandler.getResultsPanel().findViewById(
				R.id.map_search_options_buttons);

		// A GONE panel is shown at once. A VISIBLE or INVISIBLE one gets HideViewRunnable posted
		// to run after 250 ms on the UI thread. The view argument is never read, so callers may
		// pass null.
		if (buttons.getVisibility() == View.GONE) {
			buttons.setVisibility(View.VISIBLE);
		} else {
			handler.postDelayed(new HideViewRunnable(this, buttons), 250);
		}

	}

	/**
	 * Used to handle the event where someone clicks on the search store by
	 * store name button.
	 * 
	 * @param v
	 *            the view that was clicked
	 */
	public void onSearchByStoreNameClicked(View v) {

		View bn = this.panelHandler.getResultsPanel().findViewById(
				R.id.map_search_by_name_button);
		View bz = this.panelHandler.getResultsPanel().findViewById(
				R.id.map_search_by_zip_button);
		// Only one of the two mode buttons is visible at a time; INVISIBLE keeps its layout space
		// so the other can take its place.
		bn.setVisibility(View.VISIBLE);
		bz.setVisibility(View.INVISIBLE);

		((EditText) this.panelHandler.getResultsPanel().findViewById(
				R.id.map_search_edit_box))
				.setHint(R.string.store_name);
		this.searchByStoreMode = true;
		// Null is passed because onMapSearchByClicked ignores its argument. With the options panel
		// open, this takes that method's delayed branch.
		onMapSearchByClicked(null);

	}

	/**
	 * Used to handle the event where someone clicks on the search store by city
	 * name button.
	 * 
	 * @param view
	 *            the view that was clicked
	 */
	public void onSearchByCityNameClicked(View view) {
		View bn = this.panelHandler.getResultsPanel().findViewById(
				R.id.map_search_by_name_button);
		View bz = this.panelHandler.getResultsPanel().findViewById(
				R.id.map_search_by_zip_button);
		bn.setVisibility(View.INVISIBLE);
		bz.setVisibility(View.VISIBLE);
		((EditText) this.panelHandler.getResultsPanel().findViewById(
				R.id.map_search_edit_box)).setHint(R.string.city_or_zip);
		this.searchByStoreMode = false;
		onMapSearchByClicked(null);

	}

	/**
	 * Handles searching by city or zip concept
	 * 
	 * @param searchString
	 */
	public void searchByCityOrZip(String searchString) {

		// Null or empty input does nothing: no dialog appears and no flag changes.
		if (searchString != null && searchString.length() != 0) {
			dialogManager.showStickyWithResources(R.string.please_wait, R.string.searching_for_stores);

			// Set before the fetch so that handleLocation drops the next location update instead
			// of running a proximity lookup over the search.
			searching = true;
			// Fetch the locations and update the display
			PaycloudApiCache cache = PaycloudApplication.getInstance()
					.getApiCache();

			// Log the analytics about this
			AnalyticsEvent topic = new AnalyticsEvent();
			topic.eventType = "SEARCH_CITY_ZIP";
			topic.eventDetail = searchString;
			topic.currentViewId = AnalyticsCore
					.screenNameForActivity(SearchProgramsActivity.this);
			PaycloudApplication.getInstance().infoManager.analytics
					.logEvent(topic);

			// The search is tied to the last location, else the best one; when neither is known,
			// the zip or city search runs with no position.
			Location location = PaycloudApplication.getInstance()
					.locationTracker.getLastLocation();
			location = (location == null) ? PaycloudApplication.getInstance()
					.locationTracker.getBestLocation() : location;

			GetLocationsByZipOrCityOperation operation = (location != null) ? cache
					.fetchLocationsByZipOrCityNear(searchString,
							(float) location.getLatitude(),
							(float) location.getLongitude())
					: cache.fetchLocationsByZipOrCity(searchString);

			// If we got results plot them
			if (operation != null && operation.getLocations() != null) {

				// An empty result keeps a sticky dialog up with a no-results message and leaves
				// searching true. A non-empty result clears the flag, hides the dialog and zooms
				// to the results. A null operation or list leaves the wait dialog and the flag as
				// they were.
				if (operation.getLocations().size() == 0) {
					dialogManager.showSticky(getString(R.string.try_again), getString(R.string.no_results_found));
				} else {
					searching = false;
					dialogManager.hide();
					panelHandler.setLocationsAndZoom(operation.getLocations(),
							true);
				}

			}

		}

	}

	/**
	 * Handles searching by name concept
	 * 
	 * @param searchString
	 */
	public void searchByName(String searchString) {

		// Same flow as searchByCityOrZip, except that the name search never uses a location.
		if (searchString != null && searchString.length() != 0) {
			dialogManager.showStickyWithResources(R.string.please_wait, R.string.searching_for_stores);

			searching = true;
			// Fetch the locations and update the display
			PaycloudApiCache cache = PaycloudApplication.getInstance()
					.getApiCache();

			// Log the analytics about this
			AnalyticsEvent topic = new AnalyticsEvent();
			topic.eventType = "SEARCH_NAME";
			topic.eventDetail = searchString;
			topic.currentViewId = AnalyticsCore
					.screenNameForActivity(SearchProgramsActivity.this);
			PaycloudApplication.getInstance().infoManager.analytics
					.logEvent(topic);

			GetLocationsByNameOperation operation = cache
					.fetchLocationsByName(searchString);

			// If we got results plot them
			if (operation != null && operation.getLocations() != null) {

				// As in searchByCityOrZip, an empty result leaves searching set, so handleLocation
				// drops the next location update.
				if (operation.getLocations().size() == 0) {
					dialogManager.showSticky(getString(R.string.try_again), getString(R.string.no_results_found));
				} else {
					searching = false;
					dialogManager.hide();
					panelHandler.setLocationsAndZoom(operation.getLocations(),
							true);
				}

			}

		}

	}

	/**
	 * Handler for the results of the last location
	 * 
	 * @param location
	 *            the location
	 */
	private void handleLocation(Location location) {

		// A null location falls back to showing the cities list for the map center.
		if (location == null) {
			loadCities();
		} else {

			// Discard the location refresh if we are searching
			if (searching) {
				// Only one update is discarded per search: the flag is cleared here, so the
				// following update runs a proximity lookup.
				searching = false;
			} else {
				float latitude = (float) location.getLatitude();
				float longitude = (float) location.getLongitude();
				// Coordinates are narrowed to float. The cached proximity operation, possibly
				// null, is passed on, and handleProximityResults ignores a null one.
				GetLocationsByProxOperation response = PaycloudApplication
						.getInstance().getApiCache()
						.fetchLocationsByProx(latitude, longitude);
				handleProximityResults(response);
			}

		}

	}

	/**
	 * Handles the results from the PAYCLOUD api about locations by proximity
	 * 
	 * @param response
	 *            the response
	 */
	private void handleProximityResults(GetLocationsByProxOperation response) {
		// A null response or null location list changes nothing, not even the flags.
		if (response != null && response.getLocations() != null) {

			// On the first results, show the cities if nothing is nearby.
			if (proximityCheckPending) {
				// Only the first usable response is checked. An empty list loads the cities, and
				// the check is turned off whether or not anything was found.
				if (response.getLocations() != null
						&& response.getLocations().size() == 0) {
					loadCities();
				}
				proximityCheckPending = false;
			}

			// Handle the refresh of a map with already loaded locations
			if (refreshPending) {
				// A pending refresh takes precedence over the initial load, so if both flags are
				// set, initialLoad stays true for a later response.
				panelHandler.setLocations(response.getLocations());
				refreshPending = false;
				panelHandler.getMapScreen().getPaycloudMap().refreshOverlays();
			}
			// When it's the initial load zoom
			else if (initialLoad) {
				// The first regular response zooms the map to the results; later ones update the
				// locations with false passed.
				panelHandler.setLocationsAndZoom(response.getLocations());
				initialLoad = false;
			} else {
				panelHandler.setLocations(response.getLocations(), false);
			}

		}
	}

	public void onListViewRadioButtonClicked(View view) {
		// View indices used by these handlers: 1 is the list, 0 the map and 2 the cities.
		panelHandler.switchView(1);
	}

	public void onMapViewRadioButtonClicked(View view) {
		panelHandler.switchView(0);
	}

	public void onCitiesViewRadioButtonClicked(View view) {
		panelHandler.switchView(2);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The helper's items are added before the superclass call, and returning true makes the
		// menu display.
		optionsMenuHelper.addMenuItems(menu);
		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		optionsMenuHelper.trackContextMenu();
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item is reported as handled, so no selection falls through to the superclass.
		optionsMenuHelper.handleMenuItem(item);
		return true;
	}

	@Override
	public void startActivity(Intent intent) {
		// The launch is tracked and the sleep receiver suppressed before the new activity starts;
		// onResume lifts the suppression.
		PaycloudApplication.getInstance().infoManager.analytics
				.trackActivityLaunch(this, intent);
		sleepReceiver.setSuppressed(true);
		super.startActivity(intent);
	}

	protected boolean isRouteDisplayed() {
		// MapActivity requires this method; this map shows no routes.
		return false;
	}

	@Override
	public void onPause() {
		// Pausing zooms the map in and onResume zooms it out again, each around the superclass
		// call.
		this.panelHandler.zoomIn();
		super.onPause();
	}

	@Override
	public void onResume() {

		// A visible hint on return is toggled back and the keyboard hidden, so the screen resumes
		// with the hint hidden and no keyboard.
		if (!panelHandler.isHintHidden()) {
			panelHandler.toggleHint();
			EditText search = (EditText) panelHandler.getResultsPanel()
					.findViewById(R.id.map_search_edit_box);

			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
		}

		this.panelHandler.zoomOut();
		super.onResume();
		sleepReceiver.setSuppressed(false);
	}

	@Override
	public void onUserLeaveHint() {
		super.onUserLeaveHint();
		// Tells the sleep receiver that the app is going to the background when the user leaves.
		sleepReceiver.notifyBackgrounded();
	}

	@Override
	public void onDestroy() {

		// Clean up all listeners
		PaycloudApplication.getInstance().getApiCache()
				.removeZipOrCityListener(zipOrCityListener);
		PaycloudApplication.getInstance().getApiCache()
				.removeAccountsListener(accountsListener);
		PaycloudApplication.getInstance().getApiCache()
				.removeLocationsByProxListener(proximityListener);
		PaycloudApplication.getInstance().getApiCache()
				.removeLocationsByNameListener(nameListener);
		PaycloudApplication.getInstance().getApiCache()
				.removeCitiesListener(citiesListener);
		// Cancelling the timer stops further MapCenterTimerTask runs; the receiver is unregistered
		// before the superclass teardown.
		sleepReceiver.unregister();
		timer.cancel();
		timer = null;
		super.onDestroy();
	}

}
