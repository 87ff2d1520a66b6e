/*
 * Keeps a reference to a map and, when run, inspects whether its location list is present but
 * empty.
 */
package unnamed;

import com.meldario.paycloud.views.mapview.components.PaycloudMap;

public class EmptyOverlayCheckRunnable implements Runnable {
	final PaycloudMap map;

	public EmptyOverlayCheckRunnable(PaycloudMap map) {
		this.map = map;
	}

	@Override
	public void run() {
		// An empty location list currently triggers nothing
		if ((this.map.locations != null) && (this.map.locations.size() == 0)) {
		}
	}
}
