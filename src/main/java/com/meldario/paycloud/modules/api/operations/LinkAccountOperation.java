/*
 * Builds a LinkAccount request that carries a card id and PIN, and reads the reply as a boolean
 * link outcome. toJson sends the session key, card id and PIN, and getPathSuffix joins the id and
 * PIN. handleResponse runs the shared envelope parser and keeps its boolean result, and
 * notifyListener then hands this operation to the listener.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.listeners.LinkAccountListener;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkAccountOperation extends PaycloudApiOperation {
	
	private String cardId;
	private String cardPin;
	private LinkAccountListener listener;

	private boolean linked;
	

	
	public LinkAccountOperation(String key, String cardId, String cardPin, LinkAccountListener listener) {
		super(key);
		this.listener = listener;
		this.cardId = cardId;
		this.cardPin = cardPin;		
	}

	public String getOperationName() {
		return "LinkAccount";
	}

	public String getPathSuffix() {
		// No separator is added, so id "123" and PIN "45" give "12345"; a null part counts as "".
		return this.getCardId() + this.getCardPin();
	}

	public String getCardId() {
		return this.cardId == null ? "" : cardId;
	}

	public String getCardPin() {
		return this.cardPin == null ? "" : cardPin;
	}

	public void handleResponse(String response) {
		Object obj = super.parseResponse(response);
		// parseResponse returns a Boolean only for a boolean result, so an object, array, null or
		// error reply leaves linked false.
		if (obj instanceof Boolean) {
			linked = (Boolean)obj;
		} else {
			linked = false;
		}
	}

	public void notifyListener() {
		listener.onLinkAccountCompleted(this);
	}

	@Override
	public Object toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("key", this.getKey());
			json.put("cardId", this.getCardId());
			json.put("cardPin", this.getCardPin());
		} catch (JSONException je) {
			LoggingManager.logException("Unable to create link account operation", je);
		}
		return json;
	}
}
