/*
 * Fetches the offers that can be shared. The body holds only the key, and the path suffix is
 * empty. handleResponse hands the whole response array to parseSocialOffers. notifyListener passes
 * this operation to the listener, which reads the result through getShareableOffers.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.APIObjectFactory;
import com.meldario.paycloud.modules.api.listeners.GetShareableOffersListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetShareableOffersOperation extends PaycloudApiOperation {

	private GetShareableOffersListener listener;
	/**
	 * Null until parsing succeeds; a null or failing response leaves it null.
	 */
	private List shareableOffers;
	
	public GetShareableOffersOperation()
	{
		super(null);
	}
	
	public GetShareableOffersOperation(String key, GetShareableOffersListener listener)
	{
		super(key);
		this.listener = listener;
	}
	
	@Override
	public String getOperationName() {
		return "GetShareableOffers";
	}

	@Override
	public String getPathSuffix() {
		return "";
	}

	@Override
	public void handleResponse(String response) {
		JSONArray json = null;
		json = (JSONArray)parseResponse(response);
		if (json != null)
		{
			try
			{
				// The array is parsed as one unit, so a failure anywhere discards the whole result
				// rather than single entries.
				shareableOffers = APIObjectFactory.parseSocialOffers(json);
			}
			catch (Exception e)
			{
				LoggingManager.logException("Unable to parse shareabke offers!", e);
			}
		}

		
	}

	@Override
	public void notifyListener() {
		if (listener != null)
			listener.onGetShareableOffersCompleted(this);
		
	}

	@Override
	public Object toJson() {
		JSONObject jo = new JSONObject();
		try {
			jo.put("key", getKey());
		} catch (JSONException ex) {LoggingManager
				.logException("Unable to create GetShareableOffers operation", ex);
		}
		return jo;
	}
	
	public List getShareableOffers()
	{
		return shareableOffers;
	}
	
}
