package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.UpdateSharingWithProgOperation;

/**
 * Callback listener interface for UpdateSharingWithProgOperation for the PaycloudApiClient.
 * 
 *
 */
public interface UpdateSharingWithProgListener {
	
	/**
	 * Functionality that is executed after a UpdateSharingWithProgOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onUpdateSharingWithProgCompleted(UpdateSharingWithProgOperation operation);
}
