/*
 * Sends the current device description, nested under "device", along with the session key. The
 * reply is only parsed for errors, which the listener can inspect.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.listeners.UpdateDeviceListener;
import com.meldario.paycloud.modules.api.objects.PaycloudDevice;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateDeviceOperation extends PaycloudApiOperation {

	private PaycloudDevice device;
	private UpdateDeviceListener listener;

	public UpdateDeviceOperation(String key, PaycloudDevice device, UpdateDeviceListener listener) {
		super(key); 
		this.device = device;
		this.listener = listener;
	}

	public String getOperationName() {
		return "UpdateDevice";
	}
	public String getPathSuffix() { return ""; }

	public void handleResponse(String response) {
		super.parseResponse(response);
	}

	public void notifyListener() {
		// The listener must be non-null, because it is called without a check.
		listener.onUpdateDeviceCompleted(this);
	}
		
	@Override
	public Object toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("key", this.getKey());
			// device must be non-null; a NullPointerException here is not caught by the
			// JSONException handler and escapes toJson.
			json.put("device", this.device.toJson());
		} catch (JSONException je) {
			LoggingManager.logException("Unable to execute update device operation", je);
		}
		return json;
	}
}
