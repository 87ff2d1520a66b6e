package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.GetCitiesOperation;

/**
 * Callback listener interface for GetCitiesOperation for the PaycloudApiClient.
 * 
 *
 */
public interface GetCitiesListener {
	
	/**
	 * Functionality that is executed after a GetCitiesOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onGetCitiesCompleted(GetCitiesOperation operation);
}
