/*
 * Replaces the locations component's current list layout with a new vertical list that holds one
 * LocationInfoView per location.
 */
package unnamed;

import android.widget.LinearLayout;

import com.meldario.paycloud.modules.api.objects.Location;
import com.meldario.paycloud.views.cardview.components.LocationInfoView;
import com.meldario.paycloud.views.components.LocationsComponent;

public class LocationsUpdateRunnable implements Runnable {
	
	final LocationsComponent component;
	final Location[] locations;

	public LocationsUpdateRunnable(LocationsComponent component, Location[] locations) {
		this.component = component;
		this.locations = locations;
	}
	
	@Override
	public void run() {
		// The old list is kept in the header slot so it can be removed after the new list is
		// added; the new list goes in before the old one comes out.
		LocationsComponent.setHeaderLayout(this.component, LocationsComponent.getListLayout(this.component));			
		LocationsComponent.setListLayout(component, new LinearLayout(this.component.context));
		LocationsComponent.getListLayout(component).setOrientation(LinearLayout.VERTICAL);	

		// An empty array still adds an empty list; a null array throws here, before the old list
		// is removed.
		for (Location location : this.locations) {
			LocationsComponent.getListLayout(component).addView(new LocationInfoView(this.component.activity, location));							
		}
		
		this.component.addView(LocationsComponent.getListLayout(component));			
		this.component.removeView(LocationsComponent.getHeaderLayout(component));
	}
}
