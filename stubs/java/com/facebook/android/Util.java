package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the old Facebook SDK's helper that reads a graph answer (see Facebook). */
public final class Util {

	public static JSONObject parseJson(String response) throws JSONException {
		return new JSONObject(response);
	}
}
