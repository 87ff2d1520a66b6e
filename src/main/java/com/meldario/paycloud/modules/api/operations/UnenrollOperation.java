/*
 * Removes an account from a program. The program id goes into the path, and also into the JSON
 * body together with the account id and session key. The reply only feeds the shared parser, so
 * the listener reads success through hasError.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.listeners.UnenrollListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UnenrollOperation extends PaycloudApiOperation {

	private List items = new ArrayList();
	private int programId = 0;
	private int accountId = 0;
	private UnenrollListener listener;

	public UnenrollOperation(String key, int programId, int accountId, UnenrollListener listener) {
		super(key); 
		this.programId = programId;
		this.accountId = accountId;
		this.listener = listener;
	}

	public int getProgramId() { 
		return programId;
	}

	public int getAccountId() { 
		return accountId;
	}

	public String getOperationName() {
		return "Unenroll";
	}
	/**
	 * String concatenation renders the id in decimal, so 42 gives "42" and the default 0 gives
	 * "0".
	 */
	public String getPathSuffix() { return "" + this.getProgramId(); }

	public void handleResponse(String response) {
		super.parseResponse(response);
	}

	public void notifyListener() {
		listener.onUnenrollCompleted(this);
	}
	
	@Override
	public Object toJson() {
			
		JSONObject json = new JSONObject();
		try {
			json.put("key", this.getKey());
			// Both ids are always sent, even when they are left at 0.
			json.put("programId", this.getProgramId());
			json.put("accountId", this.getAccountId());
		} catch (JSONException je) {
			LoggingManager.logException("Unable to create get accounts operation", je);
		}
		return json;
	}
	
}
