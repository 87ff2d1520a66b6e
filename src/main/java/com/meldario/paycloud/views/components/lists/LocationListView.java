/*
 * Shows a vertical, full-size list of locations on the app background. Calling setLocations
 * replaces the held list or merges into it, caps it at 200 entries, and wraps it in a new
 * LocationsAdapter. It then hands that adapter to LocationListSetupRunnable on the activity's UI
 * thread, so setLocations may be called from any thread. Row taps go to a
 * LocationListClickListener that receives this view.
 */
package com.meldario.paycloud.views.components.lists;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.meldario.paycloud.R;
import com.meldario.paycloud.modules.api.objects.Location;
import com.meldario.paycloud.views.cardview.components.adapters.LocationsAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.LocationListClickListener;
import unnamed.LocationListSetupRunnable;

public class LocationListView extends LinearLayout {
	public Activity activity;
    public List locations;
    public ListView listView;
    
	public LocationListView(Activity activity) {
		super(activity);
		
		this.activity = activity;
		
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(R.drawable.main_background);
        
		locations = new ArrayList();
        
        listView = new ListView(activity);
        listView.setId(1);
        listView.setCacheColorHint(0);
        listView.setOnItemClickListener(new LocationListClickListener(this));
        listView.setSelector(android.R.color.transparent);
        
        addView(listView, -1, -1);
	}
	
	public void setLocations(List newLocations, boolean replace) {
        if(newLocations != null) {
      	  // A null argument is ignored. With replace, or when no list is held yet, the caller's
      	  // list object itself is kept, so later merges and trimming change that same object.
      	  if(replace || locations == null) {
      		  locations = newLocations;
      	  } else {
      		  Iterator iterator = newLocations.iterator();
      		  while(iterator.hasNext()) {
      			  Location Location = (Location) iterator.next();
      			  // Duplicates are judged by contains, which uses Location.equals, and new entries
      			  // are appended at the end.
      			  if(!locations.contains(Location))
      				  locations.add(Location);
      		  }
      	  }
      	  
      	  // Entries are dropped from the front, so the oldest go first. For example, 203 entries
      	  // lose the three that were at the start.
      	  while(locations.size() > 200)
      		  locations.remove(0);
      	  
      	  LocationsAdapter adapter = new LocationsAdapter(activity);
            adapter.setLocations(locations);
        
      	  activity.runOnUiThread(new LocationListSetupRunnable(this,adapter));
      }
	}
	
	public void setLocations(List locations) {
      setLocations(locations,false);
	}
	
	public List getLocations() {
      return locations;
	}
}
