package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.UnenrollOperation;

/**
 * Callback listener interface for UnenrollOperation for the PaycloudApiClient.
 * 
 *
 */
public interface UnenrollListener {
	
	/**
	 * Functionality that is executed after a UnenrollOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onUnenrollCompleted(UnenrollOperation operation);
}
