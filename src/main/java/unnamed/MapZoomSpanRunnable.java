/*
 * Holds a latitude and longitude span in degrees and an animate flag. It hands the zoom work to
 * MapZoomLoopRunnable on the activity's UI thread, so it may be started from any thread.
 */
package unnamed;

import com.meldario.paycloud.views.mapview.components.PaycloudMap;

public class MapZoomSpanRunnable implements Runnable {
	final PaycloudMap map;
	final float latitudeSpan;
	final float longitudeSpan;
	final boolean animate;

	public MapZoomSpanRunnable(PaycloudMap map, float latSpan, float lngSpan, boolean animate) {
		this.map = map;
		this.latitudeSpan = latSpan;
		this.longitudeSpan = lngSpan;
		this.animate = animate;
	}

	@Override
	public void run() {
		this.map.activity.runOnUiThread(new MapZoomLoopRunnable(this));
	}
}
