/*
 * Rebuilds the map's overlays from a location list. Existing overlays are cleared, and each
 * location goes into one of two itemized overlays according to its active flag. Both overlays are
 * then added, followed by the my-location overlay. Active locations use the regular pin and
 * inactive ones use the selected-pin drawable.
 */
package unnamed;

import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.meldario.paycloud.modules.api.objects.Location;
import com.meldario.paycloud.modules.location.LocationUtility;
import com.meldario.paycloud.views.mapview.components.PaycloudItemizedOverlay;
import com.meldario.paycloud.views.mapview.components.PaycloudMap;

import java.util.Iterator;
import java.util.List;

public class MapOverlayPopulateRunnable implements Runnable {
	final PaycloudMap map;
	final List locations;

	public MapOverlayPopulateRunnable(PaycloudMap map, List locations) {
		this.map = map;
		this.locations = locations;
	}

	@Override
	public void run() {
		@SuppressWarnings("unchecked")
		List<Overlay> mapOverlays = this.map.getOverlays();
		// Because clearing happens first, an empty or null list leaves the map with no overlays at
		// all, not even my-location.
		mapOverlays.clear();

		if ((this.locations == null) || (this.locations.size() == 0))
			return;

		PaycloudItemizedOverlay active = new PaycloudItemizedOverlay(this.map.activity, this.map.pinDrawable, this.map);
		PaycloudItemizedOverlay inactive = new PaycloudItemizedOverlay(this.map.activity, this.map.selectedPinDrawable,
				this.map);

		Iterator iter = locations.iterator();
		while (iter.hasNext()) {
			Location location = (Location) iter.next();
			if (location.active) {
				active.addItem(new OverlayItem(LocationUtility.toGeoPoint(location), location.brandName, Integer.toString(location.capacity)), location);
			} else {
				inactive.addItem(new OverlayItem(LocationUtility.toGeoPoint(location), location.brandName, Integer.toString(location.capacity)),
						location);
			}
		}

		// Later overlays draw on top, so active pins cover inactive ones and the my-location
		// marker covers both.
		mapOverlays.add(inactive);
		mapOverlays.add(active);
		mapOverlays.add(this.map.myLocationOverlay);
	}
}
