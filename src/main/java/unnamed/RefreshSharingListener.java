/*
 * After a sharing update succeeds, receives the re-read sharing settings and stores the operation
 * in the cache held by the owning UpdateSharingListener; null or failed reads are dropped.
 */
package unnamed;

import com.meldario.paycloud.modules.api.listeners.GetSharingWithProgListener;
import com.meldario.paycloud.modules.api.operations.GetSharingWithProgOperation;

class RefreshSharingListener implements
		GetSharingWithProgListener {
	final UpdateSharingListener owner;

	RefreshSharingListener(UpdateSharingListener listener) {
		owner = listener;
	}

	@Override
	public void onGetSharingWithProgCompleted(
			GetSharingWithProgOperation operation) {
		if (operation != null && !operation.hasError()) {
			owner.cache
					.cacheOperation(operation);
		}
	}
}
