/*
 * Updates which personal details an account shares with one program. The program id goes into the
 * path and the body, and the sharing flags are sent as booleans. The reply is only parsed for
 * errors, which the listener reads through hasError.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.listeners.UpdateSharingWithProgListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateSharingWithProgOperation extends PaycloudApiOperation {

	private int programId;
	/**
	 * Each flag defaults to false, but the constructor overwrites all four flags it takes, so the
	 * body reflects exactly the caller's choices.
	 */
	private boolean shareAddress = false;
	private boolean shareBirthday = false;
	private boolean shareEmail = false;
	private boolean sharePhone = false;
	private boolean shareOther = false;
	private UpdateSharingWithProgListener listener;


	public UpdateSharingWithProgOperation(String key, int programId, boolean shareAddress, boolean shareBirthday, boolean shareEmail, boolean sharePhone, UpdateSharingWithProgListener listener) {
		super(key); 
		this.listener = listener;
		this.programId = programId;
		this.shareAddress = shareAddress;
		this.shareBirthday = shareBirthday;
		this.shareEmail = shareEmail;
		this.sharePhone = sharePhone;
	}

	public String getOperationName() {
		return "UpdateSharingWithProg";
	}

	/**
	 * The id becomes its decimal text, so 7 gives "7".
	 */
	public String getPathSuffix() { return String.valueOf(this.programId); }

	public int getProgramId() { return this.programId; }

	public void handleResponse(String response) {
		super.parseResponse(response);
	}

	public void notifyListener() {
		listener.onUpdateSharingWithProgCompleted(this);
	}

	@Override
	public Object toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("key", this.getKey());
			json.put("programId", this.getProgramId());
			// Each flag is sent whether it is true or false, so the server always receives a full
			// set of answers.
			json.put("shareAddress", this.shareAddress);
			json.put("shareBirthday", this.shareBirthday);
			json.put("shareEmail", this.shareEmail);
			json.put("sharePhone", this.sharePhone);
		} catch (JSONException je) {
			LoggingManager.logException("Unable to create get accounts operation", je);
		}
		return json;
	}
}
