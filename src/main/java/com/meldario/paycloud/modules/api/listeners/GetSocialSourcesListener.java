package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.GetSocialSourcesOperation;

/**
 * Callback listener interface for GetSocialSourcesOperation for the PaycloudApiClient.
 * 
 *
 */
public interface GetSocialSourcesListener {
	
	/**
	 * Functionality that is executed after a GetSocialSourcesOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onGetSocialSourcesCompleted(GetSocialSourcesOperation operation);
}
