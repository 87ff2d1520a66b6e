package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.GetLocationsByProxOperation;

/**
 * Callback listener interface for GetLocationsByProxOperation for the PaycloudApiClient.
 * 
 *
 */
public interface GetLocationsByProxListener {
	
	/**
	 * Functionality that is executed after a GetLocationsByProxOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onGetLocationsByProxCompleted(GetLocationsByProxOperation operation);
}
