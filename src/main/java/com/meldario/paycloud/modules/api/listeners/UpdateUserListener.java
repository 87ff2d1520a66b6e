package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.UpdateUserOperation;

/**
 * Callback listener interface for UpdateUserOperation for the PaycloudApiClient.
 *
 */
public interface UpdateUserListener {
	
	/**
	 * Functionality that is executed after a UpdateUserOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onUpdateUserCompleted(UpdateUserOperation operation);
}
