/*
 * Sends a counter value with the session key and records whether the server answered with the
 * literal text true. handleResponse bypasses the shared envelope parser, so hasError is not
 * updated and only the private succeeded flag reflects the reply.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.listeners.SetZooshCounterListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SetZooshCounterOperation extends PaycloudApiOperation {

	private int counter = 0;
	private boolean succeeded = false;
	private SetZooshCounterListener listener;


	public SetZooshCounterOperation(String key, int counter, SetZooshCounterListener listener) {
		super(key); 
		this.listener = listener;
		this.counter = counter;
	}
	
		public int getCounter() { 
			return counter;
		}
	
	public String getOperationName() {
		return "SetZooshCounter";
	}
	public String getPathSuffix() { return ""; }

	public void handleResponse(String response) {
		try {
			// Only "true", in any letter case, sets succeeded; null, empty text or a JSON body all
			// give false.
			succeeded = Boolean.parseBoolean(response);
		} catch (Exception ex) {
			succeeded = false;
		}
	}

	public void notifyListener() {
		listener.onSetZooshCounterCompleted(this);
	}

	@Override
	public Object toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("key", this.getKey());
			// The counter is fixed at construction and sent as a JSON number.
			json.put("counter", this.getCounter());
		} catch (JSONException je) {
			LoggingManager.logException("Unable to create get accounts operation", je);
		}
		return json;
	}
	
}
