/*
 * Sends a long epoch value with the session key. The reply is read as a plain boolean string into
 * the private succeeded flag rather than through the shared parser, so the inherited error state
 * is left as it was.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.listeners.SetZooshEpochListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SetZooshEpochOperation extends PaycloudApiOperation {

	private long epoch = 0;
	private boolean succeeded = false;
	private SetZooshEpochListener listener;


	public SetZooshEpochOperation(String key, long epoch, SetZooshEpochListener listener) {
		super(key); 
		this.listener = listener;
		this.epoch = epoch;
	}
	
		public long getEpoch() { 
			return epoch;
		}

	public String getOperationName() {
		return "SetZooshEpoch";
	}
	public String getPathSuffix() { return ""; }

	public void handleResponse(String response) {
		try {
			// Boolean.parseBoolean accepts "true" in any letter case and maps anything else,
			// including null, to false.
			succeeded = Boolean.parseBoolean(response);
		} catch (Exception ex) {
			succeeded = false;
		}
	}

	public void notifyListener() {
		listener.onSetZooshEpochCompleted(this);
	}

	@Override
	public Object toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("key", this.getKey());
			json.put("epoch", this.getEpoch());
		} catch (JSONException je) {
			LoggingManager.logException("Unable to create get accounts operation", je);
		}
		return json;
	}
	
}
