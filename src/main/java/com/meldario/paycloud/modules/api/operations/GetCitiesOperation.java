/*
 * Asks for the cities near a coordinate pair and keeps the parsed result for a listener. The
 * coordinates are turned into a grid cell by toGridLocation and sent only in the path suffix,
 * while the JSON body carries just the key. handleResponse fills the cities list, and
 * notifyListener then hands this operation to the listener, which reads the result through
 * getCities.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.APIObjectFactory;
import com.meldario.paycloud.modules.api.listeners.GetCitiesListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCitiesOperation extends PaycloudApiOperation {

	private GetCitiesListener listener;
	/**
	 * Stays null until a response parses into cities, so callers must handle null.
	 */
	private List cities;
	
	private double latitude;
	private double longitude;
	
	public GetCitiesOperation(String key, double latitude, double longitude, GetCitiesListener listener)
	{
		super(key);
		this.latitude = latitude;
		this.longitude = longitude;
		this.listener = listener;
	}
	
	@Override
	public String getOperationName() {		
		return "GetCities";
	}

	@Override
	public String getPathSuffix() {
		// The doubles are narrowed to float for toGridLocation, and the suffix joins the two grid
		// indices with a plus sign, so cell 5, 7 becomes "5+7".
		LocationData gridData = toGridLocation((float)latitude, (float)longitude);		
		return String.valueOf(gridData.gridX) + "+" + String.valueOf(gridData.gridY);
	}
	
	@Override
	public void handleResponse(String response) {
		
		JSONArray json = null;
		try
		{
			// The cast sits inside the try, so a parse failure or a non-array result is logged and
			// leaves json null.
			json = (JSONArray)parseResponse(response);
		}
		catch (Exception e)
		{
			LoggingManager.logException("Issue parsing cities", e);
		}
		
		if (json != null)
		{
			try
			{
				cities = APIObjectFactory.parseCities(json);
			}
			catch (Exception e)
			{
				LoggingManager.logException("Unable to parse paycloud cities!", e);
			}
		}
	}

	@Override
	public void notifyListener() {
		if (listener != null)
			listener.onGetCitiesCompleted(this);
	}

	@Override
	public Object toJson() {
		// The single request object is wrapped in an array rather than returned on its own.
		JSONArray jo = new JSONArray();
		JSONObject request = new JSONObject();
		try
		{
			request.put("key", getKey());
		}
		catch (JSONException ex)
		{
			LoggingManager.logException("Unable to create get locations by proximity operation", ex);
		}		
		jo.put(request);
		return jo;
	}

	public List getCities() {
		return cities;
	}
}
