/*
 * Searches for locations by a zip code or city name, which is both the path suffix and a body
 * field; isSearchByMerchName is always sent as false. A position can be given optionally. It is
 * added to the body only when both coordinates differ from the unset value 0, and it never affects
 * the path. Parsed Location entries collect in a list that the listener reads after notifyListener
 * hands it this operation.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.APIObjectFactory;
import com.meldario.paycloud.modules.api.listeners.GetLocationsByZipOrCityListener;
import com.meldario.paycloud.modules.api.objects.Location;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLocationsByZipOrCityOperation extends PaycloudApiOperation {

	private GetLocationsByZipOrCityListener listener;
	private String zipOrCity;
	private List locations = new ArrayList();
	/**
	 * The static field is initialized before instance fields, so both coordinates start at 0.
	 */
	private float latitude = unsetCoordinate;
	private float longitude = unsetCoordinate;
	/**
	 * Marks a coordinate as not given; any coordinate equal to 0 is treated as unset.
	 */
	private static float unsetCoordinate = 0;
	
	public GetLocationsByZipOrCityOperation(String zipOrCity)
	{
		super(null);
		this.zipOrCity = zipOrCity;
		// Null is replaced by "", so the path suffix and the zipOrCity body field are never null;
		// every constructor repeats this step.
		if (this.zipOrCity == null)
			this.zipOrCity = "";
		
	}
	
	public GetLocationsByZipOrCityOperation(String zipOrCity, float latitude, float longitude)
	{
		super(null);
		this.zipOrCity = zipOrCity;
		if (this.zipOrCity == null)
			this.zipOrCity = "";
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
	public GetLocationsByZipOrCityOperation(String key, String zipOrCity, float latitude, float longitude, GetLocationsByZipOrCityListener listener)
	{
		super(key);
		this.zipOrCity = zipOrCity;
		this.listener = listener;		
		if (this.zipOrCity == null)
			this.zipOrCity = "";
		this.latitude = latitude;
		this.longitude = longitude;		
	}
	
	public GetLocationsByZipOrCityOperation(String key, String zipOrCity, GetLocationsByZipOrCityListener listener)
	{
		super(key);
		this.zipOrCity = zipOrCity;
		this.listener = listener;		
		if (this.zipOrCity == null)
			this.zipOrCity = "";
	}
	
	@Override
	public String getOperationName() {		
		return "GetLocationsByZipOrCity";
	}

	@Override
	public String getPathSuffix() {		
		return zipOrCity;
	}
	
	@Override
	public void handleResponse(String response) {
		
		JSONArray locArray = (JSONArray)parseResponse(response);
		
		if (locArray != null)
		{
			for (int i = 0; i < locArray.length(); i++)
			{
				// An element that fails to parse is logged and skipped.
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
			listener.onGetLocationsByZipOrCityCompleted(this);
	}

	@Override
	public Object toJson() {
		JSONObject request = new JSONObject();
		try
		{
			request.put("key", getKey());
			request.put("zipOrCity", zipOrCity);
			request.put("isSearchByMerchName", false);
			// If either coordinate is 0, neither lat nor long is sent.
			if (latitude != unsetCoordinate && longitude != unsetCoordinate)
			{
				request.put("lat", latitude);
				request.put("long", longitude);
			}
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
