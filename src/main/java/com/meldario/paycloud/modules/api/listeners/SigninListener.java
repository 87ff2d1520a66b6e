package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.SigninOperation;

/**
 * Callback listener interface for SigninOperation for the PaycloudApiClient.
 *
 */
public interface SigninListener {
	
	/**
	 * Functionality that is executed after a SigninOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onSigninCompleted(SigninOperation operation);
}
