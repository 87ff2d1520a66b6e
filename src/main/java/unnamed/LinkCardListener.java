/*
 * Reports the outcome of linking an account: hides the progress dialog, then either shows the
 * error or refreshes the account list and shows a success message whose callback closes the
 * screen.
 */
package unnamed;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.LinkCardActivity;
import com.meldario.paycloud.modules.api.listeners.LinkAccountListener;
import com.meldario.paycloud.modules.api.operations.LinkAccountOperation;
import com.meldario.paycloud.modules.errors.ErrorLookup;

public class LinkCardListener implements
		LinkAccountListener {
	final LinkCardActivity activity;
	
	public LinkCardListener(LinkCardActivity a) {
		activity = a;
	}
	
	@Override
	public void onLinkAccountCompleted(LinkAccountOperation operation) {
		// Hidden first on both paths so the result dialog replaces the progress one.
		activity.dialogManager.hide();
		if (operation.hasError()) {
			ErrorLookup.showError(activity, operation.getErrorMessage());
		} else {
			// The account list reload starts before the success message appears, not after it is
			// dismissed.
			PaycloudApplication.getInstance().getApiCache()
					.requestAccounts();
			activity.dialogManager.showWithCallback(activity.getString(R.string.label_success),
					activity.getString(R.string.instruction_link_success), new LinkCardFinisher(this));
		}
	}
	
}
