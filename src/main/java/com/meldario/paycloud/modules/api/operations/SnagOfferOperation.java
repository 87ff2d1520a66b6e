/*
 * Claims a social offer. The offer id goes into the request path, and also into the JSON body
 * together with the social source id and session key. The reply only sets the inherited error
 * state, and the listener may be null.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.listeners.SnagOfferListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SnagOfferOperation extends PaycloudApiOperation {

	private long socialOfferId;
	private long socialSourceId;
	private long accountId;
	private SnagOfferListener listener;

	public SnagOfferOperation(String key, long socialOfferId, long socialSourceId, long accountId, SnagOfferListener listener) {
		super(key);
		this.socialOfferId = socialOfferId;
		this.socialSourceId = socialSourceId;
		this.accountId = accountId;
		this.listener = listener;
	}

	/**
	 * accountId is only exposed through this getter; toJson does not send it.
	 */
	public long getAccountId() { return accountId; }

	public String getOperationName() {
		return "SnagOffer";
	}

	public String getPathSuffix() {
		// The id is rendered in decimal, so 1234 becomes "1234".
		return String.valueOf(socialOfferId);
	}

	public void handleResponse(String response) {
		super.parseResponse(response);
	}
	
	public void notifyListener() {
		// With no listener, the completion is dropped.
		if (listener != null) {
			listener.onSnagOfferCompleted(this);
		}
	}
		
	@Override
	public Object toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("key", this.getKey());
			json.put("socialOfferId", this.socialOfferId);
			json.put("socialSourceId", this.socialSourceId);
		} catch (JSONException je) {
			LoggingManager.logException("Unable to create GetShareableOffers operation", je);
		}
		return json;
	}
}
