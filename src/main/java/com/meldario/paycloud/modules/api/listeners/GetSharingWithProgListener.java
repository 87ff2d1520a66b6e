package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.GetSharingWithProgOperation;

/**
 * Callback listener interface for GetSharingWithProgOperation for the PaycloudApiClient.
 * 
 *
 */
public interface GetSharingWithProgListener {
	
	/**
	 * Functionality that is executed after a GetSharingWithProgOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onGetSharingWithProgCompleted(GetSharingWithProgOperation operation);
}
