package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.EnrollOperation;

/**
 * Callback listener interface for EnrollOperation for the PaycloudApiClient.
 * 
 *
 */
public interface EnrollListener {
	
	/**
	 * Functionality that is executed after an EnrollOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onEnrollCompleted(EnrollOperation operation);
}
