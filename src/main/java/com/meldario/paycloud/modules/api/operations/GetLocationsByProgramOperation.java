/*
 * Fetches the locations of one program, optionally narrowed by position. The program id always
 * forms the path and goes into the body. When both coordinates are nonzero, the grid cell of the
 * position is appended to the path and lat/long are added to the body. handleResponse appends each
 * Location that parses to the list, and notifyListener gives the operation to the listener.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.APIObjectFactory;
import com.meldario.paycloud.modules.api.listeners.GetLocationsByProgramListener;
import com.meldario.paycloud.modules.api.objects.Location;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLocationsByProgramOperation extends PaycloudApiOperation {

	private GetLocationsByProgramListener listener;
	
	private List locations = new ArrayList();
	private int programId;
	/**
	 * 0 marks a coordinate as unset; the constructors that take no coordinates leave both at 0.
	 */
	private float latitude = 0.0f;
	private float longitude = 0.0f;
	
	public GetLocationsByProgramOperation(int programId)
	{
		super(null);
		this.programId = programId;		
	}
	
	public GetLocationsByProgramOperation(String key, int programId, float latitude, float longitude, GetLocationsByProgramListener listener)
	{
		super(key);
		this.programId = programId;
		this.latitude = latitude;
		this.longitude = longitude;
		this.listener = listener;
	}
	
	public GetLocationsByProgramOperation(String key, int programId, GetLocationsByProgramListener listener)
	{
		super(key);
		this.programId = programId;
		this.listener = listener;
	}
	
	@Override
	public String getOperationName() {
		return "GetLocationsByProgram";
	}
	
	@Override
	public String getPathSuffix() {
		String pathSuffix = String.valueOf(programId);
		
		// Both coordinates must be nonzero before the grid part is added; with programId 12 and no
		// position the suffix is just "12".
		if (latitude != 0 && longitude != 0)
		{
			LocationData loc = toGridLocation(latitude, longitude);
			pathSuffix += String.valueOf(loc.gridX) + "+" + String.valueOf(loc.gridY);
		}
		
		return pathSuffix;
	}
	
	public int getProgramId()
	{
		return programId;
	}

	@Override
	public void handleResponse(String response) {
		
		JSONArray locArray = (JSONArray)parseResponse(response);
		
		if (locArray != null)
		{
			for (int i = 0; i < locArray.length(); i++)
			{
				// A bad element is logged and skipped, so the list holds only the entries that
				// parsed.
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
			listener.onGetLocationsByProgramCompleted(this);
	}

	@Override
	public Object toJson() {
		JSONObject request = new JSONObject();
		try
		{
			request.put("key", getKey());
			request.put("programId", programId);
			// Uses the same nonzero test as getPathSuffix, so the path and the body agree on
			// whether a position is sent.
			if (latitude != 0 && longitude != 0)
			{
				request.put("lat", latitude);
				request.put("long", longitude);
			}
		}
		catch (JSONException ex)
		{
			LoggingManager.logException("Unable to create get locations by program operation", ex);
		}
		return request;
	}
	
	public List getLocations()
	{
		return locations;
	}

}
