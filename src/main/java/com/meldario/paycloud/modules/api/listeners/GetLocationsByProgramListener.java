package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.GetLocationsByProgramOperation;

/**
 * Callback listener interface for GetLocationsByProgramOperation for the PaycloudApiClient.
 * 
 *
 */
public interface GetLocationsByProgramListener {
	
	/**
	 * Functionality that is executed after a GetLocationsByProgramOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onGetLocationsByProgramCompleted(GetLocationsByProgramOperation operation);
}
