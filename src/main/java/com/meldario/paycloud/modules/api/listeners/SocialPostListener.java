package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.SocialPostOperation;

/**
 * Callback listener interface for SocialPostOperation for the PaycloudApiClient.
 *
 */
public interface SocialPostListener {
	
	/**
	 * Functionality that is executed after a SocialPostOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onSocialPostCompleted(SocialPostOperation operation);
}
