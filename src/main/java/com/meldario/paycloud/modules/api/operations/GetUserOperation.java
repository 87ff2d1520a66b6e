/*
 * Fetches the user profile for the key; the body holds the key, and the path suffix is empty.
 * handleResponse builds a PaycloudUser from the response object, reading string fields, three
 * flags and two profile picture values. It also records a global scan code with the application's
 * info manager. notifyListener hands this operation to the listener, which reads getUser.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.listeners.GetUserListener;
import com.meldario.paycloud.modules.api.objects.PaycloudUser;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserOperation extends PaycloudApiOperation {

	private GetUserListener listener;
	/**
	 * Null before handleResponse runs; after it runs, always a PaycloudUser, even when the
	 * response does not parse.
	 */
	private PaycloudUser user;
	
	public GetUserOperation()
	{
		super(null);
	}
	
	public GetUserOperation(String key, GetUserListener listener)
	{
		super(key);
		this.listener = listener;
	}
	
	@Override
	public String getOperationName() {		
		return "GetUser";
	}
	
	@Override
	public String getPathSuffix() {		
		return "";
	}
	
	public PaycloudUser getUser()
	{
		return user;
	}
	
	@Override
	public void handleResponse(String response) {
		
		// Created before parsing, so a failed parse yields a user with default fields rather than
		// null.
		user = new PaycloudUser();
		
		JSONObject userObj = null;
		userObj = (JSONObject)parseResponse(response);
		if (userObj != null)
		{
			user.firstName = readString(userObj, "firstName");
			user.lastName = readString(userObj, "lastName");
			user.email = readString(userObj, "email");
			user.address = readString(userObj, "address");
			user.address2 = readString(userObj, "address2");
			user.city = readString(userObj, "city");
			user.state = readString(userObj, "state");
			user.zip = readString(userObj, "zip");
			user.country = readString(userObj, "country");
			user.phone = readString(userObj, "phone");		
			user.birthday = readString(userObj, "birthday");
			
			user.hasPassword = readBoolean(userObj, "hasPassword");
			user.twitterOptIn = readBoolean(userObj, "twitterOptIn");
			user.facebookOptIn = readBoolean(userObj, "facebookOptIn");
			
			user.setProfilePictureSmall(readString(userObj, "profilePictureSmall"));
			user.setProfilePictureLarge(readString(userObj, "profilePictureLarge"));
			
			String globalScanCode = readString(userObj, "globalScanCode");
			// Only codes longer than one character are stored; null, empty or single-character
			// values leave both the user's code and the universal card id unchanged.
			if (globalScanCode != null && globalScanCode.length() > 1)
			{
				user.setGlobalScanCode(globalScanCode);
				// The code is also passed to the application's infoManager as the universal card
				// id, a side effect beyond this operation's own result.
				PaycloudApplication.getInstance().infoManager.setUniversalCardId(globalScanCode);
			}
		}

	}

	@Override
	public void notifyListener() {
		// Requires a listener, since it is called directly; the no-argument constructor leaves it
		// null.
		listener.onGetUserCompleted(this);
	}

	@Override
	public Object toJson() {
		JSONObject jo = new JSONObject();
		try
		{
			jo.put("key", getKey());
		}
		catch (JSONException ex)
		{
			LoggingManager.logException("Unable to create get user operation", ex);
		}
		return jo;
	}
}
