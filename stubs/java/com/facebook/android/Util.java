package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the old Facebook SDK's helper that reads a graph answer (see Facebook). */
public final class Util {

	public static JSONObject parseJson(String response) throws JSONException, FacebookError {
		JSONObject json = new JSONObject(response);
		if (json.has("error"))
			throw new FacebookError(json.getString("error"));
		return json;
	}
}
