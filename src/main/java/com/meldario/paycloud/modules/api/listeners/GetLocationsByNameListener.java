package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.GetLocationsByNameOperation;

/**
 * Callback listener interface for GetLocationsByNameOperation for the PaycloudApiClient.
 * 
 *
 */
public interface GetLocationsByNameListener {
	
	/**
	 * Functionality that is executed after a GetLocationsByNameOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onGetLocationsByNameCompleted(GetLocationsByNameOperation operation);
}
