/*
 * Marks a set of offers as viewed by sending their ids as a JSON array along with the session key.
 * Unlike the envelope-based operations, it reads the reply as a bare boolean string and does not
 * update the inherited error state.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.listeners.SetOffersViewedListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetOffersViewedOperation extends PaycloudApiOperation {

	private int[] offerIds;
	private boolean viewed = false;
	private SetOffersViewedListener listener;


	public SetOffersViewedOperation(String key, int[] offerIds, SetOffersViewedListener listener) {
		super(key); 
		this.listener = listener;
		this.offerIds = offerIds;
	}

	public String getOperationName() {
		return "SetOffersViewed";
	}
	public String getPathSuffix() { return ""; }

	public int[] getOfferIds() { 
		// A null id array is treated as empty, so toJson then sends "offerIds": [].
		return offerIds == null ? new int[0] : offerIds; 
	}

	public void handleResponse(String response) {
		try {
			// parseBoolean is true only for the text "true" in any letter case and returns false
			// for null, so a JSON envelope such as {"result":true} yields false.
			viewed = Boolean.parseBoolean(response);
		} catch (Exception ex) {
			viewed = false;
		}
	}

	public void notifyListener() {
		listener.onSetOffersViewedCompleted(this);
	}
	
	@Override
	public Object toJson() {
		JSONObject json = new JSONObject();
		try {
			JSONArray values = new JSONArray();
			int[] ids = getOfferIds();
			for (int s : ids) {
				values.put(s);
			}
			json.put("key", this.getKey());
			json.put("offerIds", values);
		} catch (JSONException je) {
			LoggingManager.logException("Unable to create get accounts operation", je);
		}
		return json;
	}
}
