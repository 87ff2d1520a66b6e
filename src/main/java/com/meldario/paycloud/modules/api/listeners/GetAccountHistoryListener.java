package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.GetAccountHistoryOperation;

/**
 * Callback listener interface for GetAccountHistoryOperation for the PaycloudApiClient.
 * 
 *
 */
public interface GetAccountHistoryListener {
	
	/**
	 * Functionality that is executed after a GetAccountHistoryOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onGetAccountHistoryCompleted(GetAccountHistoryOperation operation);
}
