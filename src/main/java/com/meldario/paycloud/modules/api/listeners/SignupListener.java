package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.SignupOperation;

/**
 * Callback listener interface for SignupOperation for the PaycloudApiClient.
 *
 */
public interface SignupListener {
	
	/**
	 * Functionality that is executed after a SignupOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onSignupCompleted(SignupOperation operation);
}
