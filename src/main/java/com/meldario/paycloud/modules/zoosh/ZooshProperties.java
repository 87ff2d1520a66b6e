/*
 * Holds key, device and counter settings and round-trips them through JSON with fixed key names.
 * toJson logs a JSONException and returns whatever was put before it. fromJson logs unparseable
 * input and returns an object with default field values (null strings, zero numbers).
 */
package com.meldario.paycloud.modules.zoosh;

import com.meldario.paycloud.modules.LoggingManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ZooshProperties {
	public String apiKey;
	public String devId;
	public int counter;
	public long epoch;
	
	public String toJson() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("zooshAPIKey", apiKey);
			obj.put("zooshDevId", devId);
			obj.put("zooshCounter", counter);
			obj.put("zooshEpoch", epoch);
		}
		catch (JSONException ex) {
			LoggingManager.logException("Error converting zoosh property to json", ex);
		}
		
		return obj.toString();
	}
	
	public static ZooshProperties fromJson(String json) {
		ZooshProperties prop = new ZooshProperties();
		try {
			JSONObject obj = new JSONObject(json);

			// The opt getters turn a missing key into "" for strings and 0 for numbers instead of
			// throwing.
			prop.apiKey = obj.optString("zooshAPIKey");
			prop.devId = obj.optString("zooshDevId");
			prop.counter = obj.optInt("zooshCounter");
			prop.epoch = obj.optLong("zooshEpoch");
		} catch (JSONException ex) {
			LoggingManager.logException("Error converting json to zoosh property", ex);
		}
		
		return prop;
	}
}
