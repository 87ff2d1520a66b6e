package com.meldario.paycloud.views.search;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.analytics.AnalyticsCore;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.modules.api.objects.Location;
import com.meldario.paycloud.modules.location.LocationUtility;
import com.meldario.paycloud.views.cardview.components.adapters.PaycloudCitiesAdapter;
import com.meldario.paycloud.views.components.UniversalInfoLayout;
import com.meldario.paycloud.views.components.lists.LocationListView;
import com.meldario.paycloud.views.mapview.MapScreen;
import com.meldario.paycloud.views.theme.Theme;

import java.util.ArrayList;
import java.util.List;

import unnamed.CitySearchClickListener;
import unnamed.SearchModeToggleRunnable;

/**
 * SearchViewCombined is a full-screen View that displays search results as a map, as a list, or as a list of cities.
 *
 */
public class SearchViewCombined extends RelativeLayout {
	
	/**
	 * The map view to display search results on.
	 */
	private MapScreen mapScreen;
	
	/**
	 * The list view to display search results in.
	 */
	private LocationListView locationList;

	/**
	 * Shown below the header in view mode 2.
	 */
	private ListView cityList;
	
	/**
	 * Info layout offering to show the search results in list form
	 */
	private UniversalInfoLayout infoLayout;
	
	/**
	 * Overlay holding the hint bar, globe and zoom controls; it is always added last so it draws
	 * above the current content.
	 */
	private View resultsPanel = null;
	
	/**
	 * The header which runs across the top of the SearchView
	 */
	private View headerPanel = null;
	
	/**
	 * Holds the same Activity as hostActivity.
	 */
	Activity activity;
	
	protected Context baseContext;
	protected Activity hostActivity;	
	
	
	/** 
	 * LayoutParams which will size the MapView and ListView the same relative to the header panel
	 */
	private RelativeLayout.LayoutParams belowHeaderParams = null;
	
	/**
	 * LayoutParams which will place the header panel at the top of the SearchView
	 */
	private RelativeLayout.LayoutParams headerParams = null;
	
	/* Accessors for the click listener and runnable helpers */
	public static ListView accessCityList(SearchViewCombined combined) {
		return combined.cityList;
	}
	
	public static View accessHeaderPanel(SearchViewCombined combined) {
		return combined.headerPanel;
	}
	
	public static MapScreen accessMapScreen(SearchViewCombined combined) {
		return combined.mapScreen;
	}
	
	/**
	 * Constructs a SearchView with its map, location list and city list children.
	 * @param activity The activity that hosts this view
	 */
	public SearchViewCombined(Activity activity) {
		super(activity);
		
		this.activity = activity;
		
		baseContext = activity.getBaseContext();
		hostActivity = activity;
		
		this.setBackgroundResource(R.drawable.tiled_background);
		
		//Size ourselves to fill the parent
		this.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		
		setupViews();
	}
	
	public MapScreen getMapScreen() {
		return mapScreen;
	}

	public void setLocations(List locations) {
		setLocations(locations, false);
	}
	
	public View getResultsPanel() {
		return resultsPanel;
	}
	
	public ListView getCityList() {
		return cityList;
	}
	/**
	 * Both the list and the map get the same filtered list, so they always show the same set.
	 */
	public void setLocations(List locations, boolean animate) {
		locations = filterLocations(locations);
		locationList.setLocations(locations, animate);
		mapScreen.setLocations(locations, animate);
	}
	
	public void setLocationsAndZoom(List locations) {
		setLocationsAndZoom(locations, false);
	}
	
	/**
	 * Same as setLocations, but the map also zooms to the results.
	 */
	public void setLocationsAndZoom(List locations, boolean animate) {
		locations = filterLocations(locations);
		locationList.setLocations(locations, animate);
		mapScreen.setLocationsAndZoom(locations, animate);
	}
	
	/**
	 * Goes through a list of Location objects and returns only ones which appear to be valid
	 */
	private List filterLocations(List locations) {
		ArrayList acceptedLocations = new ArrayList();
		for (Location l : (List<Location>) locations) {
			//Location must have at least a non-zero latitude or a non-zero longitude
			if ((l.latitude == 0 && l.longitude == 0) || l.program_id == 0) continue;
			if (l.brandName == null || l.brandName.length() <= 0) continue;
			acceptedLocations.add(l);
		}
		return acceptedLocations;
	}
	
	public void setupViews() {
		mapScreen = new MapScreen(activity, PaycloudApplication.getInstance().getAppKey());
		locationList = new LocationListView(activity);
		cityList = new ListView(activity);
		
		locationList.setId(1);
		mapScreen.setId(0);
		cityList.setId(2);
		cityList.setAdapter(new PaycloudCitiesAdapter(activity));
		
		  // A zero cache color hint keeps the list from painting a solid color over the custom
		  // background while scrolling.
		  cityList.setCacheColorHint(0);
		cityList.setDivider(activity.getResources().getDrawable(R.drawable.separator));
		// Hides the default pressed and selected highlight on city rows.
		cityList.setSelector(android.R.color.transparent);
		
		  cityList.setBackgroundResource(R.drawable.tiled_background);
		  
		
		cityList.setOnItemClickListener(new CitySearchClickListener(this));
		
		infoLayout = new UniversalInfoLayout(hostActivity);

		infoLayout.setRightDrawable(Theme.getDrawableResource(hostActivity, 25));
		infoLayout.setRightPlacement(24, 24, 10, 10, 20, 10);
		infoLayout.setLeftPlacement(0, 0, 20, 0, 20, 10);
		
		//Prepare the info layout to show some semi-helpful text
		infoLayout.setShowSeparators(true);	
		infoLayout.setTexts("Search results list", "Tap here to see your search in list form", "", "");
		infoLayout.setRunnable(new SearchModeToggleRunnable(this));
		
		resultsPanel = hostActivity.getLayoutInflater().inflate(R.layout.map_search_bar, null);
		headerPanel = hostActivity.getLayoutInflater().inflate(R.layout.map_header_bar, null);
		locationList.setId(10);
		mapScreen.setId(11);
		// The header needs its id before belowHeaderParams is built, because the BELOW rule refers
		// to it by id.
		headerPanel.setId(12);
		resultsPanel.setId(13);
		
		
		//Hide the hint bar
		View hintBar = resultsPanel.findViewById(R.id.mapHintBar);
		// The hint bar may be missing from the layout, so it is null-checked here and in
		// toggleHint and isHintHidden. The globe and zoom views below are used without a check, so
		// they must exist.
		if (hintBar != null)
			hintBar.setVisibility(View.GONE);
		
		//Hide the globe graphic
		resultsPanel.findViewById(R.id.globeImage).setVisibility(View.GONE);
		
		//Show the zoom in control and hide the zoom out control
		View zoomIn = resultsPanel.findViewById(R.id.zoomInImage);
		View zoomOut = resultsPanel.findViewById(R.id.zoomOutImage);
		zoomIn.setVisibility(View.VISIBLE);
		zoomOut.setVisibility(View.INVISIBLE);
		
		headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		headerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		
		// A single params object is shared by the map, both lists and the results panel, so each
		// fills the same area under the header.
		belowHeaderParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		belowHeaderParams.addRule(RelativeLayout.BELOW, headerPanel.getId());
		
		// Children are added in this order so the results panel draws over the map.
		addView(mapScreen, belowHeaderParams);
		addView(headerPanel, headerParams);
		addView(resultsPanel, belowHeaderParams);
	}

	/**
	 * Short-hand for setting the current radio button to the cities list,
	 * and calling switchView() for city view.
	 */
	public void showCities() {
		RadioButton rb = (RadioButton) headerPanel.findViewById(R.id.cities_radioButton);
		rb.setChecked(true);
		switchView(2);
	}
	
	/**
	 * Short-hand for setting the current radio button to the list mode,
	 * and calling switchView() for list view.
	 */
	public void showList() {
		RadioButton rb = (RadioButton) headerPanel.findViewById(R.id.list_radioButton);
		rb.setChecked(true);
		switchView(1);
	}
	
	/**
	 * Stops the map's my-location fixes (the screen is paused)
	 */
	public void zoomIn() {
		mapScreen.getPaycloudMap().disableMyLocation();
	}
	
	/**
	 * Starts the map's my-location fixes (the screen is resumed)
	 */
	public void zoomOut() {
		mapScreen.getPaycloudMap().enableMyLocation();
	}
	
	/**
	 * Toggles the visibility of the hint bar
	 */
	public void toggleHint() {
		View hintBar = resultsPanel.findViewById(R.id.mapHintBar);
		if (hintBar != null) {
			if (hintBar.getVisibility() == View.GONE)
				hintBar.setVisibility(View.VISIBLE);
			else
				hintBar.setVisibility(View.GONE);
		}
	}
	
	/**
	 * @return Whether the hint bar is currently hidden
	 */
	public boolean isHintHidden() {
		View hintBar = resultsPanel.findViewById(R.id.mapHintBar);
		return (hintBar != null && hintBar.getVisibility() == View.GONE);
	}
	
	/**
	 * @return 1 if the location list is currently added to a parent, else 0
	 */
	public int getListAttached() {
		// Returns an int, 1 or 0, rather than a boolean.
		return (locationList.getParent() != null) ? 1 : 0;
	}
	
	/**
	 * Switches the content below the header
	 * @param viewMode 0 for the map, 1 for the location list, 2 for the city list
	 */
	public void switchView(int viewMode) {
		AnalyticsEvent ae = new AnalyticsEvent();
		// Defaults to the host screen's name; list mode overrides it below.
		ae.currentViewId = AnalyticsCore.screenNameForActivity(hostActivity);
		
		if (viewMode == 1) {
			try {
				ae.eventType = "STORE_LIST";
		        ae.currentViewId = "STORE_SEARCH_MAP";
		        ae.destinationViewId = "STORE_SEARCH_LIST";			
				// Read from the list before the views are swapped.
				ae.eventDetail = LocationUtility.joinIds(locationList.getLocations()); //get location ids, for location/list as event details
		                
				//Remove the map view and put the list view where it was
				removeView(mapScreen);
				removeView(locationList);
				removeView(cityList);
				removeView(resultsPanel);
				removeView(headerPanel);
				
				addView(headerPanel, headerParams);
				addView(locationList, belowHeaderParams);
				addView(resultsPanel, belowHeaderParams);
			}
			catch (Exception e) {
				LoggingManager.logException("Error switching to list view for search results", e);
			}
		}
		else if (viewMode == 0) {
			try {
				ae.eventType = "STORE_MAP";
		        ae.destinationViewId = "STORE_SEARCH_MAP";
				//Remove the list view and put the map view where it was
				removeView(mapScreen);
				removeView(locationList);
				removeView(cityList);
				removeView(resultsPanel);
				removeView(headerPanel);
				
				addView(headerPanel, headerParams);
				addView(mapScreen, belowHeaderParams);
				addView(resultsPanel, belowHeaderParams);
			}
			catch (Exception e) {
				LoggingManager.logException("Error switching to map view for search results", e);
			}		
		}
		else if (viewMode == 2) {
			try {
				ae.eventType = "STORE_CITIES";
		        ae.destinationViewId = "STORE_SEARCH_CITIES";
				//Remove the current view and put the city list where it was
				removeView(mapScreen);
				removeView(locationList);
				removeView(cityList);
				removeView(resultsPanel);
				removeView(headerPanel);
				
				addView(headerPanel, headerParams);
				addView(cityList, belowHeaderParams);
				addView(resultsPanel, belowHeaderParams);
			}
			catch (Exception e) {
				LoggingManager.logException("Error switching to paycloud cities", e);
			}		
		}
		
		// Logged even when the switch threw. For a viewMode other than 0, 1 or 2 nothing changes
		// on screen, and the event carries only currentViewId.
		PaycloudApplication.getInstance().infoManager.analytics.logEvent(ae);
	}
}
