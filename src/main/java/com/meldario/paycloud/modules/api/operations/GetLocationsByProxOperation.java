/*
 * Finds locations near a position. The position is converted to a grid cell for the path suffix
 * and also sent as raw lat/long in the JSON body, together with the key. Each element of the
 * response array that parses becomes a Location in the list, and notifyListener passes this
 * operation to the listener.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.APIObjectFactory;
import com.meldario.paycloud.modules.api.listeners.GetLocationsByProxListener;
import com.meldario.paycloud.modules.api.objects.Location;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLocationsByProxOperation extends PaycloudApiOperation {

	private GetLocationsByProxListener listener;
	private float latitude;
	private float longitude;
	/**
	 * Never null; it stays empty until handleResponse adds entries.
	 */
	private List locations = new ArrayList();
	
	/**
	 * Builds the operation with no key and no listener, so notifyListener then does nothing.
	 */
	public GetLocationsByProxOperation(float latitude, float longitude)
	{
		super(null);
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
	public GetLocationsByProxOperation(String key, float latitude, float longitude, GetLocationsByProxListener listener)
	{
		super(key);
		this.latitude = latitude;
		this.longitude = longitude;
		this.listener = listener;
	}
	
	@Override
	public String getOperationName() {		
		return "GetLocationsByProx";
	}

	@Override
	public String getPathSuffix() {
		// The suffix is gridX, a plus sign, then gridY, for example "5+7"; unlike the program
		// lookup, coordinates of 0 are still converted.
		LocationData gridData = toGridLocation(latitude, longitude);
		return String.valueOf(gridData.gridX) + "+" + String.valueOf(gridData.gridY);
	}
	
	@Override
	public void handleResponse(String response) {

		JSONArray locArray = (JSONArray)parseResponse(response);
		
		if (locArray != null)
		{
			for (int i = 0; i < locArray.length(); i++)
			{
				// The per-element try keeps a single malformed entry from dropping the others.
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
			listener.onGetLocationsByProxCompleted(this);
	}

	@Override
	public Object toJson() {
		JSONObject request = new JSONObject();
		try
		{
			request.put("key", getKey());
			request.put("lat", latitude);
			request.put("long", longitude);
		}
		catch (JSONException ex)
		{
			LoggingManager.logException("Unable to create get locations by proximity operation", ex);
		}
		return request;
	}
	
	public List getLocations()
	{
		return locations;
	}
}
