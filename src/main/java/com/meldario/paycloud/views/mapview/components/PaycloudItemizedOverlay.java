/*
 * Draws location pins on the map and handles taps on them. The items and locations lists run in
 * parallel and are filled only through addItem, so index i in each refers to the same pin. Calling
 * populate() after each add makes the overlay re-read size() and createItem. A tap logs a
 * TAP_MAP_LOCATION analytics event and asks the map to show a bubble for that pin.
 */
package com.meldario.paycloud.views.mapview.components;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;
import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;
import com.meldario.paycloud.modules.api.objects.Location;

import java.util.ArrayList;

public class PaycloudItemizedOverlay extends ItemizedOverlay {
	private Drawable marker;
	
	private ArrayList items = new ArrayList();
	private ArrayList locations = new ArrayList();
	
	Activity activity;
    PaycloudMap map;
	
	public PaycloudItemizedOverlay(Activity activity, Drawable defaultMarker, PaycloudMap mapView) {
	    // boundCenterBottom anchors each marker's bottom centre on its point, so the pin's tip
	    // marks the spot.
	    super(ItemizedOverlay.boundCenterBottom(defaultMarker));
	
	    this.populate();
	    marker = defaultMarker;
	    this.activity = activity;
	    map = mapView;
	}
	
	public void addItem(OverlayItem item,Location location) {
      items.add(item);
      locations.add(location);
      populate();
	}
	
	@Override
	protected OverlayItem createItem(int i) {
	  return (OverlayItem) items.get(i);
	}
	
	@Override
	public int size() {
	  return items.size();
	}
	
	@Override
	protected boolean onTap(int index) {
      super.populate();
    
      AnalyticsEvent event = new AnalyticsEvent();
      event.eventType = "TAP_MAP_LOCATION";
      Location location = (Location) locations.get(index); 
      
      //  Tag the analytics event with the tapped location
      if(location != null) {
        event.eventDetail = String.valueOf(location.locationId);
        event.programId = String.valueOf(location.program_id);
      }
      
      event.currentViewId = "STORE_SEARCH_MAP";
      PaycloudApplication.getInstance().infoManager.analytics.logEvent(event);
      
      // Padding by the marker height lifts the bubble above the pin. If the location is null,
      // showBubble adds nothing, and the tap is still reported as handled.
      map.showBubble(location,marker.getIntrinsicHeight());
      
      return true;
    }
}
