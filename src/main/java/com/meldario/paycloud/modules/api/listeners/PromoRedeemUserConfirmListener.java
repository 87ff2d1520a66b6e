package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.PromoRedeemUserConfirmOperation;

/**
 * Callback listener interface for PromoRedeemUserConfirmOperation for the PaycloudApiClient.
 * 
 *
 */
public interface PromoRedeemUserConfirmListener {
	
	/**
	 * Functionality that is executed after a PromoRedeemUserConfirmOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onPromoRedeemUserConfirmCompleted(PromoRedeemUserConfirmOperation operation);
}
