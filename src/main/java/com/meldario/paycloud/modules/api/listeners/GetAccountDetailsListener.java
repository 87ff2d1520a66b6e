package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.GetAccountDetailsOperation;

/**
 * Callback listener interface for GetAccountDetailsOperation for the PaycloudApiClient.
 * 
 *
 */
public interface GetAccountDetailsListener {
	
	/**
	 * Functionality that is executed after a GetAccountDetailsOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onGetAccountDetailsCompleted(GetAccountDetailsOperation operation);
}
