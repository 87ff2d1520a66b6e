/*
 * Shows a pop-up bubble with a location's brand name and formatted address. The bubble is inflated
 * from a layout and wrapped in this LinearLayout. Calling bind fills the texts and attaches a
 * LocationBubbleTouchListener for that location.
 */
package com.meldario.paycloud.views.mapview.components;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.api.objects.Location;
import com.meldario.paycloud.modules.location.LocationUtility;

import unnamed.LocationBubbleTouchListener;

public class LocationBubble extends LinearLayout {
	public Activity activity;
	View bubbleView;
	
	TextView nameView, addressView;
	
	public LocationBubble(Activity activity, int padding) {
	    super(activity.getBaseContext());
	    this.activity = activity;
	    
	    LayoutInflater inflater =  this.activity.getLayoutInflater();
	    bubbleView = inflater.inflate(R.layout.location_bubble,null);
	    
	    nameView = (TextView) bubbleView.findViewById(R.id.bubbleName);
	    addressView = (TextView) bubbleView.findViewById(R.id.bubbleAddress);
          
	    // Bottom padding lifts the content. The map path passes the marker height here so the
	    // bubble clears the pin. Here -2 means WRAP_CONTENT.
	    setPadding(0,0,0,padding);
	    addView(bubbleView,-2,-2);
	}
	
	public void bind(Location location) {
	  // A null location leaves the previous texts and touch listener in place.
	  if(location == null)
      return;

	String address = LocationUtility.formatAddress(location);
	
	nameView.setText(location.brandName);
	addressView.setText(address);
	
	if(bubbleView == null || location == null)
      return;

	bubbleView.setOnTouchListener(new LocationBubbleTouchListener(this,location));
	}
}
