package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.SetZooshEpochOperation;

/**
 * Callback listener interface for SetZooshEpochOperation for the PaycloudApiClient.
 * 
 *
 */
public interface SetZooshEpochListener {
	
	/**
	 * Functionality that is executed after a SetZooshEpochOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onSetZooshEpochCompleted(SetZooshEpochOperation operation);
}
