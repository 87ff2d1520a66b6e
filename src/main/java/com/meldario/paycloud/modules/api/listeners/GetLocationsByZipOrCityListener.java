package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.GetLocationsByZipOrCityOperation;

/**
 * Callback listener interface for GetLocationsByZipOrCityOperation for the PaycloudApiClient.
 * 
 *
 */
public interface GetLocationsByZipOrCityListener {
	
	/**
	 * Functionality that is executed after a GetLocationsByZipOrCityOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onGetLocationsByZipOrCityCompleted(GetLocationsByZipOrCityOperation operation);
}
