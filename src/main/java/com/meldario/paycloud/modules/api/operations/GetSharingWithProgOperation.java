/*
 * Reads which personal details the user shares with one program. The program id is the path suffix
 * and goes into the body with the key. handleResponse copies four boolean flags from the response
 * object. notifyListener then passes this operation to the listener, which reads the flags through
 * the is-getters.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.listeners.GetSharingWithProgListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSharingWithProgOperation extends PaycloudApiOperation {

	private GetSharingWithProgListener listener;
	private int programId; 
	
	/**
	 * All flags start false and keep that value when the response does not parse.
	 */
	private boolean shareEmail = false;
	private boolean shareAddress = false;
	private boolean sharePhone = false;
	private boolean shareBirthday = false;
	
	public GetSharingWithProgOperation(String key, int programId, GetSharingWithProgListener listener)
	{
		super(key);
		this.listener = listener;
		this.programId = programId;
		
	}
	
	@Override
	public String getOperationName() {
		return "GetSharingWithProg";
	}

	@Override
	public String getPathSuffix() {
		return String.valueOf(programId);
	}
	
	public int getProgramId()
	{
		return programId;
	}
	
	public boolean isShareEmail()
	{
		return shareEmail;
	}
	
	public boolean isShareAddress()
	{
		return shareAddress;
	}
	
	public boolean isSharePhone()
	{
		return sharePhone;
	}
	
	public boolean isShareBirthday()
	{
		return shareBirthday;
	}
	
	@Override
	public void handleResponse(String response) {
		
		JSONObject json = null;
		json = (JSONObject)parseResponse(response);
		// The flags are read only from a parsed object; a null parse leaves the defaults in place.
		if (json != null)
		{
			shareAddress = readBoolean(json, "shareAddress");
			shareBirthday = readBoolean(json, "shareBirthday");
			shareEmail = readBoolean(json, "shareEmail");
			sharePhone = readBoolean(json, "sharePhone");
		}

	}

	@Override
	public void notifyListener() {
		// The listener must not be null, since it is called directly; the only constructor is
		// where it gets set.
		listener.onGetSharingWithProgCompleted(this);

	}

	@Override
	public Object toJson() {
		JSONObject jo = new JSONObject();
		try
		{
			jo.put("key", getKey());
			jo.put("programId", getProgramId());
		}
		catch (JSONException ex)
		{
			LoggingManager.logException("Unable to create get accounts operation", ex);
		}
		return jo;
	}
	
	
}
