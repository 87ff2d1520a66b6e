package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.SnagOfferOperation;

/**
 * Callback listener interface for SnagOfferOperation. It receives the completed operation so the
 * caller can read response details.
 */
public interface SnagOfferListener {
	
	/**
	 * Functionality that is executed after a SnagOfferOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onSnagOfferCompleted(SnagOfferOperation operation);
}
