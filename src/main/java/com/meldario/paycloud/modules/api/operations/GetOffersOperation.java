/*
 * Retrieves the user's offers. The request carries only the key, and the path suffix is empty.
 * handleResponse turns each element of the response array into a PaycloudBalance through
 * parseOffer and keeps the non-null ones. notifyListener then passes the operation to the
 * listener, which reads getOffers.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.APIObjectFactory;
import com.meldario.paycloud.modules.api.listeners.GetOffersListener;
import com.meldario.paycloud.modules.api.objects.PaycloudBalance;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetOffersOperation extends PaycloudApiOperation {

	private GetOffersListener listener;
	/**
	 * Never null; it remains empty if the response does not parse.
	 */
	private List offers = new ArrayList();

	public GetOffersOperation()
	{
		super(null);
	}
	
	public GetOffersOperation(String key, GetOffersListener listener)
	{
		super(key);
		this.listener = listener;
	}

	@Override
	public String getOperationName() {		
		return "GetOffers";
	}
	
	@Override
	public String getPathSuffix() {		
		return "";
	}
	
	@Override
	public void handleResponse(String response) {
		
		JSONArray offersArray = (JSONArray)parseResponse(response);
		
		if (offersArray != null)
		{
			for (int i = 0; i < offersArray.length(); i++)
			{
				try
				{					
					PaycloudBalance balance = APIObjectFactory.parseOffer(offersArray.getJSONObject(i));
					// Null results from parseOffer are dropped rather than stored.
					if (balance != null)
						offers.add(balance);
				}
				catch (JSONException ex)
				{
					// Only JSONException is caught here, so a malformed element is logged and the
					// loop moves on to the next one.
					LoggingManager.logException("Error parsing account object!", ex);
				}				
			}
		}
		
	}

	@Override
	public void notifyListener() {
		if (listener != null)
			listener.onGetOffersCompleted(this);
	}

	@Override
	public Object toJson() {
		JSONObject request = new JSONObject();
		try
		{
			request.put("key", getKey());
		}
		catch (JSONException ex)
		{
			LoggingManager.logException("Unable to create get accounts operation", ex);
		}
		return request;
		
	}
	
	public List getOffers()
	{
		return offers;
	}
}
