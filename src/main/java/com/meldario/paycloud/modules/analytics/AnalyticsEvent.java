/*
 * Holds one analytics event as public string fields and turns it into a JSON object for upload or
 * a one-line text for logs. toJson maps each field to a snake_case key, and the separate numeric
 * timestamp is written to neither output, so it only travels with the object itself, for example
 * through Java serialization.
 */
package com.meldario.paycloud.modules.analytics;

import com.meldario.paycloud.modules.LoggingManager;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsEvent implements Serializable {
	public String sessionId;
	public String sessionSequence;
	public String category;
	public String eventType;
	public String eventDetail;
	public String currentViewId;
	public String destinationViewId;
	public String programId;
	public String rewardId;
	public String latitude;
	public String longitude;
	public String eventTime;
	public String appVersion;
	public String transmitType;
	public String accountId;
	public String promoCode;
	
	/**
	 * Kept apart from eventTime; it is not read by toJson or toString, only through the getter and
	 * setter below.
	 */
	private long timestamp;
	
	/**
	 * Builds a fresh JSONObject on each call. A null field leaves its key out, since org.json's
	 * put drops a key whose value is null.
	 */
	public JSONObject toJson() {
		JSONObject retVal;
		retVal = new JSONObject();
		
		try {
			retVal.put("session_id", sessionId);
			retVal.put("session_sequence", sessionSequence);
			retVal.put("event_type", eventType);
			retVal.put("event_detail", eventDetail);
			retVal.put("current_view_id", currentViewId);
			retVal.put("destination_view_id", destinationViewId);
			retVal.put("program_id", programId);
			retVal.put("reward_id", rewardId);
			retVal.put("location_latitude", latitude);
			retVal.put("location_longitude", longitude);
			retVal.put("event_time", eventTime);
			retVal.put("app_version", appVersion);
			retVal.put("transmit_type", transmitType);
			retVal.put("category", category);
			retVal.put("account_id", accountId);
			retVal.put("promo_code", promoCode);
			
		} catch (JSONException e) {
			// On a JSONException the object built so far is still returned, so callers get a
			// partial event rather than null.
			LoggingManager.logException("Error converting analytics event property to json", e);
		}
		
		return retVal;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	@Override
	public String toString () {
		// For logs only: it leaves out sessionId, eventTime and the timestamp, and prints null for
		// unset fields.
		return "SEQ: " + sessionSequence + " | " + category + " | " + eventType
				+ " | DTL: " + eventDetail + " | CUR_V: " + currentViewId + " | DEST_V: "
				+ destinationViewId + " | PRG_ID: " + programId + " | OFFR_ID: "
				+ rewardId + " | LAT: " + latitude + " | LONG: " + longitude + " | TRANS_TYPE: " + transmitType
				+ " | ACTID: " + accountId + " | PROMO_CD: " + promoCode + " | VER: " + appVersion;
	}
}
