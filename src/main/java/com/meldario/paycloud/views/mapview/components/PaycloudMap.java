/*
 * Map view for locations. It keeps a list of at most 200 and rebuilds its overlays on the UI
 * thread. It marks a location active when an account from the cached accounts operation shares its
 * program_id, and it can centre and zoom to fit the list. Calling setLocations merges or replaces
 * the list, then refreshOverlays and markLocationsWithAccounts each queue an overlay rebuild. A
 * user-location overlay is added at construction. showBubble places a LocationBubble at a
 * location, and a short tap on the map hides it.
 */
package com.meldario.paycloud.views.mapview.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.objects.Location;
import com.meldario.paycloud.modules.api.operations.GetAccountsOperation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.EmptyOverlayCheckRunnable;
import unnamed.MapOverlayPopulateRunnable;
import unnamed.MapZoomSpanRunnable;

public class PaycloudMap extends MapView {
    public final MapView mapView;
    public final MapController controller;
    public Drawable pinDrawable;
    public Drawable selectedPinDrawable;
    public final MyLocationOverlay myLocationOverlay;
    
    Context context;
    public Activity activity;
    public List locations;

    boolean popupsEnabled = true;
    boolean launchCardview = true;
    
    private boolean waitingForFix = false;
    
    /**
     * Holds the last centre computed by zoomToLocations or given to setCurrentStoredMapCenter, and
     * is null until either happens.
     */
    private GeoPoint storedCenter = null;
    
    private LocationBubble bubble = null;
    
    /**
     * touchActive becomes true on ACTION_DOWN and false on ACTION_CANCEL. downX and downY keep the
     * press position for tap detection.
     */
    boolean touchActive = false;
    
    float downX = 0;
    float downY = 0;

    public MyLocationOverlay getMyLocationOverlay() {
        return myLocationOverlay;
    }
    public MapController getMapController() {
        return controller;
    }
    public GeoPoint getStoredCenter() {
		return storedCenter;
	}
	public void setCurrentStoredMapCenter(GeoPoint geoPoint) {
		this.storedCenter = geoPoint;
	}
    
    public PaycloudMap(Activity activity, String apiKey) {
        super(activity, apiKey);
        
        context = activity.getBaseContext();
        this.activity = activity;
        
        controller = super.getController();
        mapView = this;
        pinDrawable = activity.getResources().getDrawable(R.drawable.copc_map_pin);
        selectedPinDrawable = activity.getResources().getDrawable(R.drawable.copc_map_pin_selected);
        
        setBuiltInZoomControls(true);
        
        myLocationOverlay = new MyLocationOverlay(context,this);
        
        this.getOverlays().add(myLocationOverlay);
        
        // When the first position fix arrives, the overlay runs EmptyOverlayCheckRunnable with
        // this map.
        myLocationOverlay.runOnFirstFix(new EmptyOverlayCheckRunnable(this));
        
        this.setClickable(true);
    }

    public boolean enableMyLocation() {
        return myLocationOverlay.enableMyLocation();
    }
    public void disableMyLocation() {
        myLocationOverlay.disableMyLocation();
    }
    
    public void refreshOverlays() {
      if(locations == null)
        locations = new ArrayList();
      
      updateOverlays(locations);
    }
	
    public void setLocationsAndZoom(List locations) {
      setLocationsAndZoom(locations,false);
    }
    
    public void setLocationsAndZoom(List locations, boolean replace) {
      setLocations(locations,replace);
      // Zooms to the merged this.locations, not only the list just passed in.
      zoomToLocations(this.locations);
    }
    
    public void setLocations(List locations) {
    	setLocations(locations,false);
    }
	
    public void setLocations(List locations, boolean replace) {
      // A null list becomes an empty one. With replace, that clears the map; without replace,
      // nothing is added.
      if(locations == null)
        locations = new ArrayList();
      
      // Without replace, entries are appended unless contains finds them. With replace, or when no
      // list is held yet, the caller's list object is kept and later changed by merges and
      // trimming.
      if(!replace && this.locations != null) {
        Iterator iterator = locations.iterator();
        while(iterator.hasNext()) {
          Location Location = (Location) iterator.next();
          
          if(!this.locations.contains(Location))
            this.locations.add(Location);
        }
      } else
        this.locations = locations;
      
      // Entries are removed from the front until 200 remain, so the oldest go first.
      while(this.locations.size() > 200)
        this.locations.remove(0);
      
      this.refreshOverlays();
      // If accounts are available, overlays are queued a second time after the active flags are
      // set.
      this.markLocationsWithAccounts();
    }
    
    public void setPopupsEnabled(boolean togglePopups) {
      popupsEnabled = togglePopups;
    }
    
    public void setLaunchCardview(boolean cardview) {
      launchCardview = cardview;
    }

    /**
     * Takes the bounding box of the non-null locations and centres on its midpoint. For example,
     * latitudes 40.0 and 42.0 with longitudes -74.0 and -72.0 give centre 41.0, -73.0 and spans of
     * 2.0 each.
     */
    private void zoomToLocations(List Locations) {
        if(Locations == null || Locations.size() == 0)
          return;
        
        float minLat = Float.POSITIVE_INFINITY;
        float maxLat = Float.NEGATIVE_INFINITY;
        float minLon = Float.POSITIVE_INFINITY;
        float maxLon = Float.NEGATIVE_INFINITY;
    
        Iterator Iterator = Locations.iterator();
        while(Iterator.hasNext()) {
          Location Location = (Location) Iterator.next();
    	   
          if(Location != null) {
            if(Location.latitude > maxLat)
              maxLat = Location.latitude;
            if(Location.latitude < minLat)
              minLat = Location.latitude;
            if(Location.longitude > maxLon)
              maxLon = Location.longitude;
            if(Location.longitude < minLon)
              minLon = Location.longitude;
          }
        }
        
        // The count includes null entries. A single point has zero span, so this flag travels with
        // the spans.
        boolean isSingleLocation =  (Locations.size() == 1);
        
        float spanLat = maxLat - minLat;
        float spanLon = maxLon - minLon;
        float centerLat = minLat + (spanLat / 2);
        float centerLon = minLon + (spanLon / 2);
        
        // Degrees become integer microdegrees, so the centre above becomes GeoPoint(41000000,
        // -73000000).
        GeoPoint centerPoint = new GeoPoint((int) (centerLat * 1E6),(int) (centerLon * 1E6));
        
        storedCenter = centerPoint;
        
        // animateTo runs MapZoomSpanRunnable with the spans and the single-location flag once the
        // pan animation finishes.
        controller.animateTo(centerPoint,new MapZoomSpanRunnable(this,spanLat,spanLon,isSingleLocation));
    }

    // Update the overlays on the main thread   
    private void updateOverlays(List Locations) {
    	activity.runOnUiThread(new MapOverlayPopulateRunnable(this,Locations));
    }
    
    public void markLocationsWithAccounts() {
      if(locations == null) {
        this.refreshOverlays();
        
        return;
      }
      
      // If the operation or its account list is null, the flags stay as they were and no refresh
      // is queued.
      GetAccountsOperation getAccountsOperation = PaycloudApplication.getInstance().getApiCache().createAccountsOperation();
      
      if(getAccountsOperation != null && getAccountsOperation.getAccounts() != null) {
        Iterator Iterator = locations.iterator();
        
        while(Iterator.hasNext()) {
          Location Location = (Location) Iterator.next();
          if(Location == null)
            continue;
          // Each location is reset first, so one whose program no longer matches any account is
          // cleared. Matching needs an equal program_id and stops at the first hit.
          Location.active = false;
          
          Iterator accountsIterator = getAccountsOperation.getAccounts().iterator();
          
          while(accountsIterator.hasNext()) {
            Account account = (Account) accountsIterator.next();
            
            if(Location.program_id == account.program_id) {
              Location.active = true;
              
              break;
            }
          }
        }
        
        this.refreshOverlays();
      }
    }
    
    public void showBubble(Location Location, int padding) {
      if(Location != null) {
        // Converts to microdegrees, so latitude 41.5 becomes 41500000.
        GeoPoint point = new GeoPoint((int) (Location.latitude * 1E6),(int) (Location.longitude * 1E6));
        
        // The previous bubble is removed first, so each call leaves one bubble from showBubble on
        // the map.
        hideBubble();
        
        LocationBubble locationBubble = new LocationBubble(activity,padding);
        
        locationBubble.bind(Location);
        
        // BOTTOM_CENTER anchors the bubble's bottom centre on the point. Together with the
        // pin-height padding, the bubble sits above the pin.
        PaycloudMap.LayoutParams geoParams = new PaycloudMap.LayoutParams(
          PaycloudMap.LayoutParams.WRAP_CONTENT,
          PaycloudMap.LayoutParams.WRAP_CONTENT,
          point, PaycloudMap.LayoutParams.BOTTOM_CENTER);
        
        this.addView(locationBubble,geoParams);
        
        bubble = locationBubble;
        
        controller.animateTo(point);
      }
    }
    
    public void hideBubble() {
      if(bubble != null) {
        try {
          this.removeView(bubble);
        } catch(Exception e) {
        //  Failures while removing the bubble are ignored
        }
      }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
      switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          downX = event.getX();
          downY = event.getY();
          
          touchActive = true;
          
          break;
        case MotionEvent.ACTION_UP:          
          float dx = Math.abs(downX - event.getX());
          float dy = Math.abs(downY - event.getY());
          
          // A release within 15 pixels of the press on both axes counts as a tap and hides the
          // bubble. A press at (100,100) released at (110,105) hides it, while a 20-pixel drag
          // leaves it.
          if(dx < 15 && dy < 15) {
            hideBubble();
          }
          
          break;
        case MotionEvent.ACTION_CANCEL:
          touchActive = false;
          
          break;
      }
      
      // Every event is still passed to MapView, so panning and the zoom controls keep working.
      return super.onTouchEvent(event);
    }
    
}
