/*
 * Base for API operations. Subclasses supply the operation name, path suffix, request body and
 * listener callback, while this class keeps the session key, cache key, timestamp and error state.
 * Subclass handleResponse methods pass the raw reply through parseResponse, which unwraps the
 * "result" field of the reply envelope and records any error. They then use the read helpers to
 * pull typed fields out of that result, so result fields are only filled once handleResponse has
 * run.
 */
package com.meldario.paycloud.modules.api.operations;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PaycloudApiOperation {
	
	protected String key;
	private String cacheKey;
	private String errorMessage;

	private Date timestamp;

	/**
	 * Pairs grid coordinates with the operation that produced them; both coordinates start at 0
	 * until toGridLocation fills them.
	 */
	public static class LocationData {
		final PaycloudApiOperation owner;
		float gridX;
		float gridY;

		protected LocationData(PaycloudApiOperation owner) {
			this.owner = owner;
			gridX = 0;
			gridY = 0;
		}
	}

	protected boolean error;

	public PaycloudApiOperation(String key) {
		this.key = key;
	}

	protected String getKey() {
		return this.key;
	}

	public Date getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}

	public String getErrorMessage() {
		return this.errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		// Setting a message also raises the error flag, so hasError turns true even for a null
		// message.
		this.error = true;
		this.errorMessage = errorMessage;
	}
	public String getCacheKey() {
		return this.cacheKey;
	}
	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}

	public abstract String getOperationName();

	public abstract String getPathSuffix();

	public abstract void handleResponse(String response);

	public abstract void notifyListener();

	public abstract Object toJson();

	public boolean hasError() {
		return this.error;
	}



	protected Object parseResponse(String response) {
		Object result = null;
		try {
			// Cleared first so the flag reflects only this reply.
			this.error = false;
			// A null or empty reply is treated as no network and no cached entry.
			if (response == null) { 
				this.errorMessage = "NO_NETWORK_AVAILABLE_AND_NO_CACHE_ENTRY";
				this.error = true;
			} else if (response == null || response.length() == 0) {
				this.errorMessage = "NO_NETWORK_AVAILABLE_AND_NO_CACHE_ENTRY";
				this.error = true;
			} else {
				JSONObject resultJsonObject = new JSONObject(response);
				// An envelope without "result", or with a non-null "error", counts as a failure.
				// getJSONObject throws when "error" is absent or is not an object, which lands in
				// the catch below with the generic message.
				if (!resultJsonObject.has("result") || (resultJsonObject.has("error") && !resultJsonObject.isNull("error"))) {
					// Read the message out of the error object
					error = true;
					JSONObject json = resultJsonObject.getJSONObject("error");
					if (json != null) {
						errorMessage = json.getString("message");
					}
				} else {
					// Object and array results are returned as they are. A scalar is tried as a
					// boolean, and a value that getBoolean cannot read leaves the result null.
					if (resultJsonObject.optJSONObject("result") != null) {
						result = resultJsonObject.optJSONObject("result");
					} else if (resultJsonObject.optJSONArray("result") != null) {
						result = resultJsonObject.optJSONArray("result");
					} else if (!resultJsonObject.isNull("result")) {
						try {
							result = Boolean.valueOf(resultJsonObject.getBoolean("result")).booleanValue();
						} catch(JSONException jex) { }
					}
				}				
			}
		} catch (JSONException je) {
			// Unparseable JSON ends with the same no-network message as an empty reply.
			je.printStackTrace();
			this.errorMessage = "NO_NETWORK_AVAILABLE_AND_NO_CACHE_ENTRY";
			this.error = true;
		}
		return result;
	}

	protected String readString(JSONObject obj, String property) {
		String result = null;
		// The read helpers return null, false or 0 when the property is missing, is JSON null or
		// has the wrong type, so callers cannot tell absence from a real default.
		if (obj.has(property) && !obj.isNull(property)) {
			try {
				result = obj.getString(property);
			} catch(JSONException jex) { }
		}
		return result;
	}
	protected boolean readBoolean(JSONObject obj, String property) {
		boolean result = false;
		if (obj.has(property) && !obj.isNull(property)) {
			try {
				result = obj.getBoolean(property);
			} catch(JSONException jex) { }
		}
		return result;
	}
	protected int readInt(JSONObject obj, String property) {
		int result = 0;
		if (obj.has(property) && !obj.isNull(property)) {
			try {
				result = obj.getInt(property);
			} catch(JSONException jex) { }
		}
		return result;
	}


	
	// Snaps the coordinates to the center of their grid cell
	protected LocationData toGridLocation(float x, float y) {
		LocationData grid = new LocationData(this);
		// The inner ((x % c) + c) % c keeps the remainder non-negative for negative x, so
		// subtracting it floors x to the cell edge before half a cell is added. With c = 0.00448,
		// x = 0.01 gives 0.00896 + 0.00224 = 0.0112, and x = -0.001 gives -0.00448 + 0.00224 =
		// -0.00224.
		grid.gridX = x - (((x % 0.00448F) + 0.00448F) % 0.00448F) + 0.00448F/2 ;
		grid.gridY = y - (((y % 0.00448F) + 0.00448F) % 0.00448F) + 0.00448F/2 ;
		return grid;
	}



}
