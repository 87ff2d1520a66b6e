/*
 * Asks for programs suggested for a position. The position goes to the path as a grid cell and to
 * the body as raw lat/long, together with the key. handleResponse parses each element of the
 * response array into a Program and keeps the non-null ones in the suggestions list. The listener
 * reads that list after notifyListener passes it this operation.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.APIObjectFactory;
import com.meldario.paycloud.modules.api.listeners.GetProgramSuggestionsListener;
import com.meldario.paycloud.modules.api.objects.Program;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetProgramSuggestionsOperation extends PaycloudApiOperation
{
	private GetProgramSuggestionsListener listener;
	/**
	 * Never null; it stays empty until handleResponse adds programs.
	 */
	private List suggestions = new ArrayList();
	private float latitude;
	private float longitude;

	/**
	 * Builds the operation with no key or listener, so notifyListener then does nothing.
	 */
	public GetProgramSuggestionsOperation(float latitude, float longitude)
	{
		super(null);
		this.latitude = latitude;
		this.longitude = longitude;

	}

	public GetProgramSuggestionsOperation(String key, float latitude, float longitude, GetProgramSuggestionsListener listener)
	{
		super(key);
		this.latitude = latitude;
		this.longitude = longitude;
		this.listener = listener;
	}

	@Override
	public String getOperationName()
	{
		return "GetProgramSuggestions";
	}

	@Override
	public String getPathSuffix()
	{
		// The path is gridX, a plus sign, then gridY, so cell 5, 7 gives "5+7".
		LocationData gridData = toGridLocation(latitude, longitude);
		return String.valueOf(gridData.gridX) + "+" + String.valueOf(gridData.gridY);
	}

	public List getSuggestions()
	{
		return suggestions;
	}

	@Override
	public void handleResponse(String response)
	{
		JSONArray sugArray = (JSONArray) parseResponse(response);
		if (sugArray != null)
		{
			for (int i = 0; i < sugArray.length(); i++)
			{
				Program temp = null;
				try
				{
					// Parse failures and null results are both skipped, so one bad element does
					// not lose the others.
					temp = APIObjectFactory.parseProgram(sugArray.getJSONObject(i));
					if (temp != null)
						suggestions.add(temp);
				}
				catch (Exception e)
				{
					LoggingManager.logException("Error parsing program object!", e);
				}
			}
		}
	}

	@Override
	public void notifyListener()
	{
		if (listener != null)
			listener.onGetProgramSuggestionsCompleted(this);
	}

	@Override
	public Object toJson()
	{
		JSONObject jo = new JSONObject();
		try
		{
			jo.put("key", getKey());
			jo.put("lat", latitude);
			jo.put("long", longitude);
		}
		catch (JSONException ex)
		{
			LoggingManager.logException("Unable to create get accounts operation", ex);
		}
		return jo;
	}
}
