package com.google.android.maps;

/**
 * Stand-in for the Google Maps v1 OverlayItem (the library is not served): one marker of an ItemizedOverlay.
 */
public class OverlayItem {
	private final GeoPoint point;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
	}

	public GeoPoint getPoint() {
		return point;
	}
}
