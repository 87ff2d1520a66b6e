package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.GetAccountByProgramOperation;

/**
 * Callback listener interface for GetAccountByProgramOperation for the PaycloudApiClient.
 * 
 *
 */
public interface GetAccountByProgramListener {
	
	/**
	 * Functionality that is executed after a GetAccountByProgramOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onGetAccountByProgramCompleted(GetAccountByProgramOperation operation);
}
