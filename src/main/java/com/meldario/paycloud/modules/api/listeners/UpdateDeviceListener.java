package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.UpdateDeviceOperation;

/**
 * Callback listener interface for UpdateDeviceOperation for the PaycloudApiClient.
 * 
 *
 */
public interface UpdateDeviceListener {
	
	/**
	 * Functionality that is executed after a UpdateDeviceOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onUpdateDeviceCompleted(UpdateDeviceOperation operation);
}
