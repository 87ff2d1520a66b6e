package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.GetUserOperation;

/**
 * Callback listener interface for GetUserOperation for the PaycloudApiClient.
 *
 */
public interface GetUserListener {
	
	/**
	 * Functionality that is executed after a GetUserOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onGetUserCompleted(GetUserOperation operation);
}
