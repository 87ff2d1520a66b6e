/*
 * Publishes a social post about a program, offer or account event. toJson adds the program, offer
 * and account ids only when they are set, always sends the media ids as an array, and sends the
 * post type by its enum constant name. The reply only sets the inherited error state.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.listeners.SocialPostListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialPostOperation extends PaycloudApiOperation {
	
	/**
	 * The constant names are sent verbatim as the type value, so renaming one changes what goes
	 * over the wire; redeem goes out as "redeem".
	 */
	public enum SOCIAL_POST_TYPE { 
		enroll, issue, redeem, checkin 
	}

	private Integer programId;
	private Integer accountId;
	private Integer offerId;
	private List media;
	private SOCIAL_POST_TYPE type = null;

	private SocialPostListener listener = null;
			
	public SocialPostOperation(String key, Integer programId, Integer accountId, Integer offerId, List media, SOCIAL_POST_TYPE type, SocialPostListener listener) {
		super(key);	
		this.programId = programId;
		this.accountId = accountId;
		this.offerId = offerId;
		this.media = media;
		this.type = type;
		this.listener = listener;
	}
			
	public String getOperationName() {
		return "SocialPost";
	}
			
	public String getPathSuffix() { return null; }
			
	public void handleResponse(String response) {
		super.parseResponse(response);
	}
			
	public void notifyListener() {
		// The listener must be non-null, because it is called without a check.
		listener.onSocialPostCompleted(this);
	}

	@Override
	public Object toJson() {
			
		JSONObject json = new JSONObject();
		try {
			json.put("key", this.getKey());

			// Null ids are left out of the body rather than sent as JSON null.
			if (this.programId != null) {
				json.put("programId", this.programId );
			}
			// -999 marks an unknown offer id
			if (this.offerId != null && this.offerId.intValue() != -999) {
				json.put("offerId", this.offerId);
			}
			if (this.accountId != null ) {
				json.put("accountId", this.accountId);
			}
			
			JSONArray mediaJsonObjects = new JSONArray();
			// media must be non-null and hold only Strings, or this loop throws; an empty list
			// sends "media": [].
			for (String socialId : (List<String>)this.media) {
				mediaJsonObjects.put(socialId);
			}
			json.put("media", mediaJsonObjects);	

			// A null type leaves the type key out.
			if (this.type != null) {
				json.put("type", this.type.name());
			}
		} catch (JSONException je) {
			LoggingManager.logException("Unable to create get accounts operation", je);
		}
		return json;
	}
			
}
