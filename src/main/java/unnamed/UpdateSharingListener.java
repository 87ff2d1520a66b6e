/*
 * Handles the reply to a sharing-settings update. Both outcomes hide the loading dialog; an error
 * is shown, while success re-reads the settings with the same session id and hands that read to
 * RefreshSharingListener, which caches it.
 */
package unnamed;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.activities.cardview.AccountSettingsActivity;
import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.UpdateSharingWithProgListener;
import com.meldario.paycloud.modules.api.operations.UpdateSharingWithProgOperation;
import com.meldario.paycloud.modules.errors.ErrorLookup;

class UpdateSharingListener implements UpdateSharingWithProgListener {
	final SaveSharingSettingsTask owner;
	/**
	 * Session id captured when the update was sent.
	 */
	final String name;
	/**
	 * Cache that RefreshSharingListener writes the re-read settings into.
	 */
	final PaycloudApiCache cache;
	
	UpdateSharingListener(SaveSharingSettingsTask listener, String name, PaycloudApiCache cache) {
		owner = listener;
		this.name = name;
		this.cache = cache;
	}

	@Override
	public void onUpdateSharingWithProgCompleted(
			UpdateSharingWithProgOperation operation) {
		if (operation.hasError()) {
			owner.activity.dialogManager.hide();
			ErrorLookup.showError(AccountSettingsActivity.getLoggedInActivityAlt(owner.activity), operation.getErrorMessage());
		} else {
			owner.activity.dialogManager.hide();
			PaycloudApplication
					.getInstance()
					.getApiClient()
					.getSharingWithProg(name,
							owner.activity.getProgramId(),
							new RefreshSharingListener(this));
		}
	}
}
