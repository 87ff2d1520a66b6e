/*
 * Registers a new user from SignupParams, with no session key because none exists yet. It picks up
 * the new session key, device id, counter and scan code from the reply's result object. The epoch
 * comes from the params at construction rather than from the reply.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.api.listeners.SignupListener;
import com.meldario.paycloud.modules.api.objects.SignupParams;

import org.json.JSONObject;

public class SignupOperation extends PaycloudApiOperation {

	private String sessionKey;
	private Integer zooshDevId;
	private Integer zooshCounter;
	private String globalScanCode;
	private SignupParams params;
	private SignupListener listener;
	private long epoch;
	
	public SignupOperation(SignupParams params, SignupListener listener) {
		super(null); this.params = params;
		this.listener = listener;
		// params must be non-null here; it is read once, and the epoch stays fixed from then on.
		this.epoch = params.getZooshEpoch();
	}

	public String getOperationName() {
		return "SignUp";
	}
	
	public String getPathSuffix() { return ""; }

	public void handleResponse(String response) {
		// Any failed reply makes parseResponse return null, which leaves all result fields null.
		JSONObject json = (JSONObject)super.parseResponse(response); 
		if (json != null){
			this.sessionKey = this.readString(json, "key");
			this.zooshDevId = this.readInt(json,"zooshDevId");
			this.zooshCounter = this.readInt(json,"zooshCounter");
			this.globalScanCode = this.readString(json,"globalScanCode");
		}
	}

	public void notifyListener() {
		listener.onSignupCompleted(this);
	}
	
	@Override
	public Object toJson() {
		return params.toJsonArray();
	}
	
	public String getSessionKey() {
		return sessionKey;	
	}
	/**
	 * Returns Integer rather than int, so callers see null until an object reply has been handled.
	 */
	public Integer getZooshDevId() {
		return zooshDevId;	
	}
	public Integer getZooshCounter() {
		return zooshCounter;	
	}
	public long getEpoch() {
		return epoch;
	}
	public String getGlobalScanCode() {
		return globalScanCode;	
	}
}
