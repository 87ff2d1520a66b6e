/*
 * Shows an indeterminate, cancelable progress dialog for the dialog manager and records its title
 * and message.
 */
package unnamed;

import android.app.ProgressDialog;

import com.meldario.paycloud.views.components.DialogManager;

public class ProgressDialogRunnable implements Runnable {
	
	final DialogManager manager;
	final String title;
	final String message;
	
	public ProgressDialogRunnable(DialogManager manager, String title, String message) {
		this.manager = manager;
		this.title = title;
		this.message = message;
	}
	
	@Override
	public void run() {
		try {
			// The two true flags make the dialog indeterminate and let the back key cancel it.
			this.manager.dialog = ProgressDialog.show(this.manager.activity, this.title, this.message, true, true);
			this.manager.currentMessage = this.message;
			this.manager.currentTitle = this.title;
			// busy is cleared on success and on failure alike, so the manager is never left marked
			// busy after this runs.
			this.manager.busy = false;
		} catch (Exception e) {
			e.printStackTrace();
			this.manager.busy = false;
		}
	}
}
