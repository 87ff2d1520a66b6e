package com.meldario.paycloud.modules.api.listeners;

import com.meldario.paycloud.modules.api.operations.RefreshSourceNetworkOperation;

/**
 * Callback listener interface for RefreshSourceNetworkOperation. It receives the completed
 * operation so the caller can read response details.
 */
public interface RefreshSourceNetworkListener {
	
	/**
	 * Functionality that is executed after a RefreshSourceNetworkOperation completes; taking the completed operation as a parameter.
	 * @param operation The completed operation, used to retrieve response details.
	 */
	void onRefreshSourceNetworkCompleted(RefreshSourceNetworkOperation operation);
}
