/*
 * Signs a user in with a SigninParameters body and reads the session key, device id, counter and
 * scan code out of the reply's result object. handleResponse must have run with a successful reply
 * before the getters are used, because the int getters unbox the Integer fields.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.api.listeners.SigninListener;
import com.meldario.paycloud.modules.api.objects.SigninParameters;

import org.json.JSONObject;

public class SigninOperation extends PaycloudApiOperation {

	private String sessionKey;
	private Integer zooshDevId;
	private Integer zooshCounter;
	private long epoch;
	private String globalScanCode;
	private SigninParameters parameters;
	private SigninListener listener;

	
	public SigninOperation(String key, SigninParameters parameters, SigninListener listener) {
		super(key); 
		this.parameters = parameters;
		this.listener = listener;
	}





	public String getOperationName() {
		return "SignIn";
	}

	public String getPathSuffix() { return ""; }

	public void handleResponse(String response) {
		// The result must be a JSON object or null. A null result, which any error produces,
		// leaves every field unset, while an array or boolean result would fail this cast.
		JSONObject json = (JSONObject)super.parseResponse(response); 
		if (json != null){
			this.sessionKey = this.readString(json, "key");
			// readInt gives 0 for a missing or non-numeric field, so after any object reply
			// zooshDevId is 0 rather than null.
			this.zooshDevId = this.readInt(json,"zooshDevId");
			this.zooshCounter = this.readInt(json,"zooshCounter");
			this.globalScanCode = this.readString(json,"globalScanCode");
		}
	}

	public void notifyListener() {
		listener.onSigninCompleted(this);
	}

	@Override
	public Object toJson() {
		return parameters.toJsonArray();
	}
	
	public String getSessionKey() {
		return sessionKey;	
	}
	public int getZooshDevId() {
		// Unboxing throws NullPointerException if no object reply has been handled yet.
		return zooshDevId;	
	}
	public int getZooshCounter() {
		return zooshCounter;	
	}
	public long getEpoch() {
		return epoch;
	}
	public String getGlobalScanCode() {
		return globalScanCode;	
	}

}
