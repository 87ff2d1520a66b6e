/*
 * Converts between API Location objects, map GeoPoints and Android Locations, and formats
 * locations as text. GeoPoints hold microdegrees as ints, so the toGeoPoint overloads multiply
 * degrees by 1e6 and truncate toward zero, and toLocation divides back.
 */
package com.meldario.paycloud.modules.location;

import com.google.android.maps.GeoPoint;
import com.meldario.paycloud.modules.api.objects.Location;

import java.util.List;

public class LocationUtility {

	public static GeoPoint toGeoPoint(Location location) {
		// Truncation, not rounding: 37.4219999 becomes 37421999.
		int lat = (int)(location.latitude*1e6);
		int lng = (int)(location.longitude*1e6);
		GeoPoint p = new GeoPoint(lat, lng);
		
		return p;
	}

	public static android.location.Location toLocation(GeoPoint point) {
		// The provider name is only a label on the created Location.
		android.location.Location location = new android.location.Location("PAYCLOUD");
		location.setLatitude(point.getLatitudeE6()/1e6);
		location.setLongitude(point.getLongitudeE6()/1e6);
		
		return location;
	}
	
	public static GeoPoint toGeoPoint(double latitude, double longitude) {
		int lat = (int)(latitude*1e6);
		int lng = (int)(longitude*1e6);
		GeoPoint p = new GeoPoint(lat, lng);
		
		return p;
	}
	
	public static String formatAddress(Location location) {
		// Parts are appended only when non-null. For example, "Austin", "TX" and "78701" give
		// "Austin, TX 78701"; with only a city present, the result ends in ", ".
		String result = "";
		if (location.city != null) {
			result += location.city + ", ";
		}
		if (location.state != null) {
			result += location.state + " ";
		}
		if (location.postalCode != null) {
			result += location.postalCode;
		}
		
		return result;
	}

	/**
	 * Null or empty gives ""; otherwise locationId values comma-joined with the trailing comma
	 * removed, e.g. "3,7".
	 */
	public static String joinIds(List<Location> list) {
		if (list == null || list.size() == 0) {
			return "";
		} else {
			StringBuffer result = new StringBuffer();
			for (Location location : list) {
				result.append(location.locationId);
				result.append(",");
			}
			
			// The list is non-empty here, so the buffer always ends with the comma removed by this
			// call.
			result.deleteCharAt(result.length() - 1);
			
			return result.toString();
		}
	}
}
