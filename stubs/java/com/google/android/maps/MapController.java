package com.google.android.maps;

/**
 * Stand-in for the Google Maps v1 MapController (the library is not served). Moves and zooms its
 * MapView at once (no animation); the level is kept within 1..21.
 */
public class MapController {
	private final MapView map;

	MapController(MapView map) {
		this.map = map;
	}

	void setCenter(GeoPoint point) {
		if (point == null) {
			throw new NullPointerException("no point to move to");
		}
		map.center = point;
		map.changed();
	}

	public void animateTo(GeoPoint point) {
		setCenter(point);
	}

	/** The runnable runs once the map stands at the point, which here is at once. */
	public void animateTo(GeoPoint point, Runnable done) {
		setCenter(point);
		done.run();
	}

	public int setZoom(int level) {
		map.zoomLevel = Math.max(MapView.MIN_ZOOM, Math.min(MapView.MAX_ZOOM, level));
		map.changed();
		return map.zoomLevel;
	}

	public boolean zoomIn() {
		int old = map.zoomLevel;
		return setZoom(old + 1) != old;
	}

	public boolean zoomOut() {
		int old = map.zoomLevel;
		return setZoom(old - 1) != old;
	}

	/** The highest level at which both spans fit in the view (256 px a side when not laid out yet). */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		int w = map.getWidth() > 0 ? map.getWidth() : 256;
		int h = map.getHeight() > 0 ? map.getHeight() : 256;
		int level = MapView.MAX_ZOOM;
		while (level > MapView.MIN_ZOOM && (Math.abs(lonSpanE6) / 1E6 * 256.0 * (1 << level) / 360.0 > w
				|| Math.abs(latSpanE6) / 1E6 * 256.0 * (1 << level) / 360.0 > h)) {
			level--;
		}
		setZoom(level);
	}
}
