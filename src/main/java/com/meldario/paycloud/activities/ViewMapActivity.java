package com.meldario.paycloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import com.google.android.maps.MapActivity;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.loggedin.OptionsMenuHelper;
import com.meldario.paycloud.activities.loggedin.SleepNotificationReceiver;
import com.meldario.paycloud.modules.api.objects.Location;
import com.meldario.paycloud.views.mapview.MapScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the view of a map.
 * @see MapActivity
 */
public class ViewMapActivity extends MapActivity
{
	// ************************************************************************
    // Member Variables
    // ************************************************************************ 
    MapScreen mapScreen;
    private OptionsMenuHelper optionsMenu = null;
    private SleepNotificationReceiver sleepReceiver;
	
    // ************************************************************************
    // Overridden Methods
    // ************************************************************************
    @Override
    protected boolean isRouteDisplayed() {
        // MapActivity requires this override; false because this screen draws no route.
        return false;
    }
    
	// ************************************************************************
    // Activity Lifecycle
    // ************************************************************************ 
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Placed after super.onCreate but before setContentView, because window features must be
		// requested before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//Create our helper for using the shared menu object
		optionsMenu = new OptionsMenuHelper(this);
		
		//Hook up our sleep receiver for this activity
    	sleepReceiver = new SleepNotificationReceiver(this);
    	
    	Bundle extras = getIntent().getExtras();
    	
	
		mapScreen = new MapScreen(this, PaycloudApplication.getInstance().getAppKey());
		// Accepts a single "location", an array "locations", or both, with the single one listed
		// first. The map zooms only when at least one location was given.
		if (extras != null) {
			List<Location> list = new ArrayList<Location>();
			if (extras.containsKey("location")) {
				list.add((Location)extras.getSerializable("location"));
			}
			
			if (extras.containsKey("locations")) {
				// The array arrives as Object[], and each element is cast to Location.
				Object[] array = (Object[])extras.getSerializable("locations");
				if (array != null) {
					for (int i=0; i<array.length; i++) {
						list.add((Location)array[i]);
					}
				}
			}
			if (list.size() > 0) {
				mapScreen.setLocationsAndZoom(list);
			}
		}
		setContentView(mapScreen);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		//Add menu items using the OptionsMenuHelper class
		optionsMenu.addMenuItems(menu);

		super.onCreateOptionsMenu(menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		//Let the helper track that the options menu is being shown
		optionsMenu.trackContextMenu();
		
		boolean result = super.onPrepareOptionsMenu(menu);
		return result;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		//Execute the selected menu item
		optionsMenu.handleMenuItem(item);
		
		// Returns true for every item, whether or not the helper handled it.
		return true;
	}
	
	/**
	 * Every start from here suppresses the sleep receiver, so moving to another screen of the app
	 * is not taken as going to the background. onResume clears the suppression.
	 */
	@Override
	public void startActivity(Intent intent) {
		//Track the launch of the next screen
		PaycloudApplication.getInstance().infoManager.analytics.trackActivityLaunch(this, intent);

		//Notify the SleepReceiver that we are starting a new activity
		sleepReceiver.setSuppressed(true);
		
		//Start the pending Activity
		super.startActivity(intent);
	}
	
	@Override
	public void onUserLeaveHint() {
		super.onUserLeaveHint();
		
		//Notify the receiver that the application has been backgrounded
		sleepReceiver.notifyBackgrounded();
	}
	
	@Override
	public void onPause(){
		// The map is paused before super.onPause and resumed before super.onResume.
		mapScreen.getPaycloudMap().disableMyLocation();
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		// Unregister our sleep receiver
		sleepReceiver.unregister();
		
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
        mapScreen.getPaycloudMap().enableMyLocation();

        //Clear any suppressed receivers
        sleepReceiver.setSuppressed(false);
        
        super.onResume();
    }
}
