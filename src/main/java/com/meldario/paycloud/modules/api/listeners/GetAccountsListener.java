package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.GetAccountsOperation;

/**
 * Callback listener interface for GetAccountsOperation for the PaycloudApiClient.
 * 
 *
 */
public interface GetAccountsListener {
	
	/**
	 * Functionality that is executed after a GetAccountsOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onGetAccountsCompleted(GetAccountsOperation operation);
}
