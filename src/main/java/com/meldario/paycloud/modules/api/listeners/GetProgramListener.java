package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.GetProgramOperation;

/**
 * Callback listener interface for GetProgramOperation for the PaycloudApiClient.
 * 
 *
 */
public interface GetProgramListener {
	
	/**
	 * Functionality that is executed after a GetProgramOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onGetProgramCompleted(GetProgramOperation operation);
}
