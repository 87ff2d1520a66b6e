/*
 * Reports a lapsed promo redemption for a RetiredOffer. toJson packs the offer's retirement time,
 * redeemCount, rewardId and note into the request. handleResponse only runs the shared parser, so
 * the outcome is the error state that the listener reads through hasError and getErrorMessage.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.listeners.PromoRedeemLapsedListener;
import com.meldario.paycloud.modules.api.objects.RetiredOffer;

import org.json.JSONException;
import org.json.JSONObject;

public class PromoRedeemLapsedOperation extends PaycloudApiOperation {

	private PromoRedeemLapsedListener listener;
	private RetiredOffer offer;

	public PromoRedeemLapsedOperation(String key, RetiredOffer offer, PromoRedeemLapsedListener listener) {
		super(key);
		this.offer = offer;
		this.listener = listener;
	}

	public RetiredOffer getOffer() {
		return offer;
	}

	public String getOperationName() {
		return "PromoRedeemLapsed";
	}
	public String getPathSuffix() { return ""; }

	public void handleResponse(String response) {
		super.parseResponse(response);
	}

	public void notifyListener() {
		listener.onPromoRedeemLapsedCompleted(this);
	}

	@Override
	public Object toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("key", this.getKey());
			// Integer division turns milliseconds into whole seconds, so 1500 ms is sent as 1.
			json.put("lapsedAt", offer.retiredAt.getTime()/1000);
			json.put("accountId", offer.redeemCount);
			// assignmentId is left out entirely when rewardId is 0 or negative.
			if (offer.rewardId > 0) { json.put("assignmentId", offer.rewardId); }
			json.put("promoCode", offer.note);
		} catch (JSONException je) {
			LoggingManager.logException("Unable to create PromoRedeemLapsed operation", je);
		}
		return json;
	}
}
