package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.GetOffersOperation;

/**
 * Callback listener interface for GetOffersOperation for the PaycloudApiClient.
 *
 */
public interface GetOffersListener {
	
	/**
	 * Functionality that is executed after a GetOffersOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onGetOffersCompleted(GetOffersOperation operation);
}
