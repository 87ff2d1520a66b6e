package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.CheckinOperation;

/**
 * Callback listener interface for CheckinOperation for the PaycloudApiClient.
 * 
 *
 */
public interface CheckinListener {
	
	/**
	 * Functionality that is executed after a CheckinOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onCheckinCompleted(CheckinOperation operation);
}
