/*
 * Sends the user's confirmation of a promo redemption for a RetiredOffer. The request carries the
 * offer's retirement time as confirmedAt, plus its redeemCount, rewardId and note. handleResponse
 * keeps no result of its own; it only runs the shared parser, which leaves success or failure in
 * the inherited error state for the listener.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.listeners.PromoRedeemUserConfirmListener;
import com.meldario.paycloud.modules.api.objects.RetiredOffer;

import org.json.JSONException;
import org.json.JSONObject;

public class PromoRedeemUserConfirmOperation extends PaycloudApiOperation {

	private PromoRedeemUserConfirmListener listener;
	private RetiredOffer offer;

	public PromoRedeemUserConfirmOperation(String key, RetiredOffer offer, PromoRedeemUserConfirmListener listener) {
		super(key);
		this.offer = offer;
		this.listener = listener;
	}

	public RetiredOffer getOffer() {
		return offer;
	}

	public String getOperationName() {
		return "PromoRedeemUserConfirm";
	}
	public String getPathSuffix() { return ""; }

	public void handleResponse(String response) {
		super.parseResponse(response);
	}

	public void notifyListener() {
		listener.onPromoRedeemUserConfirmCompleted(this);
	}

	@Override
	public Object toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("key", this.getKey());
			// Integer division turns epoch milliseconds into whole seconds, so 1700 ms becomes 1.
			// The offer and its retiredAt must be non-null, because a NullPointerException here is
			// not caught by the JSONException handler.
			json.put("confirmedAt", offer.retiredAt.getTime()/1000);
			json.put("accountId", offer.redeemCount);
			// A rewardId of 0 or below means no assignmentId key is sent at all.
			if (offer.rewardId > 0) { json.put("assignmentId", offer.rewardId); }
			json.put("promoCode", offer.note);
		} catch (JSONException je) {
			LoggingManager.logException("Unable to create PromoRedeemUserConfirm operation", je);
		}
		return json;
	}
}
