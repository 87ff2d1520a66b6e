/*
 * Centers the map on the my-location overlay's current position and sets zoom level 18. Any
 * exception thrown along the way is caught and ignored, so the click then simply ends.
 */
package unnamed;

import android.view.View;

import com.google.android.maps.GeoPoint;
import com.meldario.paycloud.views.mapview.MapScreen;

public class MyLocationClickListener implements View.OnClickListener {
	final MapScreen screen;

	public MyLocationClickListener(MapScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View view) {
		try {
			GeoPoint myLocation = MapScreen.getMap(this.screen).getMyLocationOverlay().getMyLocation();
			MapScreen.getMap(this.screen).getController().animateTo(myLocation);
			MapScreen.getMap(this.screen).getController().setZoom(18);
		} catch (Exception e) {
		}
	}
}
