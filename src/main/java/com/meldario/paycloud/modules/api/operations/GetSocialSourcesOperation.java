/*
 * Loads the user's social sources and also flattens their entries. handleResponse stores the
 * parsed source list first, then appends the entries of each source to one list, so callers get
 * both the grouped and the flat view. The body holds only the key, and the path suffix is empty.
 * notifyListener passes this operation to the listener.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.APIObjectFactory;
import com.meldario.paycloud.modules.api.listeners.GetSocialSourcesListener;
import com.meldario.paycloud.modules.api.objects.SocialSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSocialSourcesOperation extends PaycloudApiOperation {

	private GetSocialSourcesListener listener;
	/**
	 * Null until parseSocialSources returns, so check for null before use.
	 */
	private List sources;
	/**
	 * Never null; it holds the entries of all sources, in source order.
	 */
	private List socialItems = new ArrayList();
	
	public GetSocialSourcesOperation()
	{
		super(null);
	}
	
	public GetSocialSourcesOperation(String key, GetSocialSourcesListener listener)
	{
		super(key);
		this.listener = listener;
	}
	
	@Override
	public String getOperationName() {
		return "GetSocialSources";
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
				// Assigned before flattening, so if reading entries fails the sources are still
				// kept, while socialItems may hold only the entries added before the failure.
				sources = APIObjectFactory.parseSocialSources(json);
				
				// Collect the entries of every source into one flat list
				for (Iterator itr = sources.iterator(); itr.hasNext();)
				{
					SocialSource source = (SocialSource)itr.next();
					socialItems.addAll(source.getEntries());
				}				
				
			}
			catch (Exception e)
			{
				LoggingManager.logException("Unable to parse social sources!", e);
			}
		}
	}

	@Override
	public void notifyListener() {
		if (listener != null)
			listener.onGetSocialSourcesCompleted(this);
	}

	@Override
	public Object toJson() {
		JSONObject jo = new JSONObject();
		try
		{
			jo.put("key", getKey());
		}
		catch (JSONException ex)
		{
			LoggingManager.logException("Unable to create GetSocialSources operation", ex);
		}
		return jo;
	}

	public List getSources() {
		return sources;
	}
	
	public List getSocialItems()
	{
		return socialItems;
	}
	
}
