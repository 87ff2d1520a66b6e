/*
 * Builds the request body for an UpdateUser API call from a PaycloudUser and reports completion to
 * a listener. toJson gathers the operation key and the user's account, address, contact and
 * social-login fields into one JSON object. handleResponse hands the raw reply to the inherited
 * parseResponse, and notifyListener passes this operation to the listener's onUpdateUserCompleted.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.listeners.UpdateUserListener;
import com.meldario.paycloud.modules.api.objects.PaycloudUser;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserOperation extends PaycloudApiOperation {
	private PaycloudUser user;
	private UpdateUserListener listener;

	public UpdateUserOperation(String key, PaycloudUser user, UpdateUserListener listener) {
		super(key);
		this.listener = listener;
		this.user = user;
	}

	@Override
	public String getOperationName() {
		return "UpdateUser";
	}

	@Override
	public String getPathSuffix() {
		return "";
	}

	@Override
	public void handleResponse(String response) {
		parseResponse(response);	
	}

	@Override
	public void notifyListener() {
		listener.onUpdateUserCompleted(this);
	}

	@Override
	public Object toJson() {
		JSONObject body = new JSONObject();;
		// If any put throws JSONException, it is logged and the object built so far is returned,
		// so fields after the failing put are missing from the body.
		try {
			body.put("key", getKey());
			// JSONObject.put with a null value removes the key, so user fields that are null are
			// left out of the body.
			body.put("oldPassword", user.oldPassword);
			body.put("password", user.password);
			
			body.put("pin", user.pin); 
			
			body.put("firstName", user.firstName);
			body.put("lastName", user.lastName);
			
			body.put("address", user.address);
			body.put("address2", user.address2);
			body.put("city", user.city);
			body.put("state", user.state);
			body.put("zip", user.zip);
			body.put("country", user.country);
			
			body.put("phone", user.phone);
			body.put("mobile", user.phone);
			body.put("email", user.email);
			
			body.put("birthday", user.birthday);
			
			body.put("facebookOauthToken", user.facebookOauthToken);
			body.put("facebookOptIn", user.facebookOptIn);
			body.put("twitterOauthToken", user.twitterOauthToken);
			body.put("twitterOptIn", user.twitterOptIn);
			
		} catch (JSONException e) {
			LoggingManager.logException("Unable to create get accounts operation", e);
		}
		
		return body;
	}
}
