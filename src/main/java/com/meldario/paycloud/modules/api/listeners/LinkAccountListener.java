package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.LinkAccountOperation;

/**
 * Callback listener interface for LinkAccountOperation for the PaycloudApiClient.
 * 
 *
 */
public interface LinkAccountListener {
	
	/**
	 * Functionality that is executed after a LinkAccountOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onLinkAccountCompleted(LinkAccountOperation operation);
}
