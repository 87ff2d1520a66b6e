/*
 * Loads one program by id: the id is the path suffix and goes into the JSON body with the key.
 * handleResponse parses the response object into a Program. notifyListener passes this operation
 * to the listener, which reads the result through getProgram.
 */
package com.meldario.paycloud.modules.api.operations;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.api.APIObjectFactory;
import com.meldario.paycloud.modules.api.listeners.GetProgramListener;
import com.meldario.paycloud.modules.api.objects.Program;

import org.json.JSONException;
import org.json.JSONObject;

public class GetProgramOperation extends PaycloudApiOperation {

	private GetProgramListener listener;
	private int programId; 
	/**
	 * Null until a response object parses into a program; it stays null if parsing fails.
	 */
	private Program program;
	
	/**
	 * Builds the operation without a key or a listener.
	 */
	public GetProgramOperation(int programId)
	{
		super(null);
		this.programId = programId;
		
	}
	
	public GetProgramOperation(String key, int programId, GetProgramListener listener)
	{
		super(key);
		this.listener = listener;
		this.programId = programId;
		
	}
	
	@Override
	public String getOperationName() {
		return "GetProgram";
	}
	
	@Override
	public String getPathSuffix() {
		return String.valueOf(programId);
	}

	public int getProgramId()
	{
		return programId;
	}
	
	@Override
	public void handleResponse(String response) {
		
		JSONObject json = null;
		json = (JSONObject)parseResponse(response);
		if (json != null)
		{
			try
			{
				program = APIObjectFactory.parseProgram(json);
			}
			catch (Exception e)
			{
				LoggingManager.logException("Unable to parse program!", e);
			}
		}

	}

	@Override
	public void notifyListener() {
		// Requires a listener, since it is called directly; only the three-argument constructor
		// sets one.
		listener.onGetProgramCompleted(this);

	}

	@Override
	public Object toJson() {
		JSONObject jo = new JSONObject();
		try
		{
			jo.put("key", getKey());
			jo.put("programId", getProgramId());
		}
		catch (JSONException ex)
		{
			LoggingManager.logException("Unable to create get accounts operation", ex);
		}
		return jo;
	}
	
	public Program getProgram()
	{
		return program;
	}
	
}
