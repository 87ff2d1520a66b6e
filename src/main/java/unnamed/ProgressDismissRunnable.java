/*
 * Dismisses the manager's current dialog and clears its busy flag.
 */
package unnamed;

import com.meldario.paycloud.views.components.DialogManager;

public class ProgressDismissRunnable implements Runnable {
	
	final DialogManager manager;
	
	public ProgressDismissRunnable(DialogManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// A null dialog throws and is caught, so busy is still cleared.
		try {
			this.manager.dialog.dismiss();
			this.manager.busy = false;
		} catch (Exception e) {			
			e.printStackTrace();
			this.manager.busy = false;
		}
	}
}
