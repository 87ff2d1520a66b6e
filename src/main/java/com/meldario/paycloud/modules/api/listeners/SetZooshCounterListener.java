package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.SetZooshCounterOperation;

/**
 * Callback listener interface for SetZooshCounterOperation for the PaycloudApiClient.
 * 
 *
 */
public interface SetZooshCounterListener {
	
	/**
	 * Functionality that is executed after a SetZooshCounterOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onSetZooshCounterCompleted(SetZooshCounterOperation operation);
}
