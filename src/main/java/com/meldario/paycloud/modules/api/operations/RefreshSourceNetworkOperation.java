/*
 * Asks the server to refresh the source network, sending nothing but the session key. The reply
 * goes through the shared parser only to set the inherited error state, and the listener is
 * optional.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.listeners.RefreshSourceNetworkListener;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshSourceNetworkOperation extends PaycloudApiOperation {
			
	private RefreshSourceNetworkListener listener;
			

	public RefreshSourceNetworkOperation(String key, RefreshSourceNetworkListener listener) {
		super(key);
		this.listener = listener;
	}
			
			
	public String getOperationName() {
		return "RefreshSourceNetwork";
	}
	public String getPathSuffix() { return ""; }

	public void handleResponse(String response) {
		super.parseResponse(response);
	}

	public void notifyListener() {
		// A null listener is allowed, and completion is then silently dropped.
		if (listener != null) {
			listener.onRefreshSourceNetworkCompleted(this);
		}
	}

	@Override
	public Object toJson() {
			
		JSONObject json = new JSONObject();
		try {
			json.put("key", this.getKey());
			
		} catch (JSONException je) {
			LoggingManager.logException("Unable to create RefreshSourceNetwork operation", je);
		}
		return json;
	}
			
}
