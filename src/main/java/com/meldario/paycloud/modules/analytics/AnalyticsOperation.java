/*
 * Wraps a batch of analytics events and an API key into one JSON request body string. setEvents
 * must be given a non-null list of AnalyticsEvent before toJson runs, which turns each event into
 * JSON and adds the product name from the application config.
 */
package com.meldario.paycloud.modules.analytics;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.LoggingManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsOperation {
	private String apiKey;
	private List events;
	
	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}
	
	public void setEvents(List arg) {
		this.events = arg;
	}
		
	public String toJson() {
		JSONObject retVal = new JSONObject();
		
		try {
			JSONArray jsonEvents = new JSONArray();
			// The raw list is cast unchecked, so a null list throws NullPointerException and a
			// non-AnalyticsEvent element throws ClassCastException here, neither of which the
			// JSONException handler catches.
			for (AnalyticsEvent item : (List<AnalyticsEvent>)this.events) {
				jsonEvents.put(item.toJson());
			}
			
			retVal.put("events", jsonEvents);
			retVal.put("api_key", this.apiKey);
			retVal.put("app_name", PaycloudApplication.getInstance().getConfigString("PRODUCT_NAME"));
			
		} catch (JSONException e) {
			LoggingManager.logException("Error converting analytics operation property to json", e);
		}
		
		// Returned even after a logged JSONException, so the string may lack later keys such as
		// api_key or app_name.
		return retVal.toString();
	}
}
