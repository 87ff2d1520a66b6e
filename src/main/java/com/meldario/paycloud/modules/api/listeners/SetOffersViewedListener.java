package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.SetOffersViewedOperation;

/**
 * Callback listener interface for SetOffersViewedOperation for the PaycloudApiClient.
 * 
 *
 */
public interface SetOffersViewedListener {

	/**
	 * Functionality that is executed after a SetOffersViewedOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onSetOffersViewedCompleted(SetOffersViewedOperation operation);
}
