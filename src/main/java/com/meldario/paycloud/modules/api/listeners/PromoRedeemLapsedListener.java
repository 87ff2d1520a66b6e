package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.PromoRedeemLapsedOperation;

/**
 * Callback listener interface for PromoRedeemLapsedOperation for the PaycloudApiClient.
 * 
 *
 */
public interface PromoRedeemLapsedListener {
	
	/**
	 * Functionality that is executed after a PromoRedeemLapsedOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onPromoRedeemLapsedCompleted(PromoRedeemLapsedOperation operation) ;
}
