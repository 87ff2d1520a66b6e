/*
 * Looks up locations by name: the name is the path suffix and also goes into the JSON body with
 * the key. Each element of the response array is parsed into a Location and appended to the list.
 * notifyListener then passes the operation to the listener, which reads getLocations.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.APIObjectFactory;
import com.meldario.paycloud.modules.api.listeners.GetLocationsByNameListener;
import com.meldario.paycloud.modules.api.objects.Location;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLocationsByNameOperation extends PaycloudApiOperation {

	private GetLocationsByNameListener listener;
	private String locationName;
	/**
	 * Starts empty, so getLocations never returns null; a failed or empty response leaves it
	 * empty.
	 */
	private List locations = new ArrayList();
	
	/**
	 * Builds the operation with a null key and no listener, so notifyListener does nothing.
	 */
	public GetLocationsByNameOperation(String locationName)
	{
		super(null);
		this.locationName = locationName;
	}
	
	public GetLocationsByNameOperation(String key, String locationName, GetLocationsByNameListener listener)
	{
		super(key);
		this.locationName = locationName;
		this.listener = listener;
	}
	
	@Override
	public String getOperationName() {		
		return "GetLocationsByName";
	}

	@Override
	public String getPathSuffix() {		
		return locationName;
	}
	
	@Override
	public void handleResponse(String response) {
		
		JSONArray locArray = (JSONArray)parseResponse(response);
		
		if (locArray != null)
		{
			for (int i = 0; i < locArray.length(); i++)
			{
				// Each element is parsed on its own, so one bad entry is logged and skipped while
				// the rest are kept.
				try
				{
					Location location = APIObjectFactory.parseLocation(locArray.getJSONObject(i));
					locations.add(location);						
				}
				catch (Exception e)
				{
					LoggingManager.logException("Unable to parse location", e);
				}
			}
		}		
	}

	@Override
	public void notifyListener() {
		if (listener != null)
			listener.onGetLocationsByNameCompleted(this);
	}

	@Override
	public Object toJson() {
		JSONObject request = new JSONObject();
		try
		{
			request.put("key", getKey());
			request.put("locationName", locationName);
		}
		catch (JSONException ex)
		{
			LoggingManager.logException("Unable to create get accounts operation", ex);
		}		
		return request;
	}
	
	public List getLocations()
	{
		return locations;
	}
}
