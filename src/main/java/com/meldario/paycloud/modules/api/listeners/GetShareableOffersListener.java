package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.GetShareableOffersOperation;

/**
 * Callback listener interface for GetShareableOffersOperation. It receives the completed operation
 * so the caller can read response details.
 */
public interface GetShareableOffersListener {
	
	/**
	 * Functionality that is executed after a GetShareableOffersOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onGetShareableOffersCompleted(GetShareableOffersOperation operation);
}
