package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.GetProgramSuggestionsOperation;

/**
 * Callback listener interface for GetProgramSuggestionsOperation for the PaycloudApiClient.
 * 
 *
 */
public interface GetProgramSuggestionsListener {
	
	/**
	 * Functionality that is executed after a GetProgramSuggestionsOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onGetProgramSuggestionsCompleted(GetProgramSuggestionsOperation operation);
}
