package unnamed;

import android.app.AlertDialog;

import com.meldario.paycloud.views.components.DialogManager;

public class DialogShowRunnable implements Runnable {
	
	final DialogManager manager;
	final AlertDialog.Builder builder;
	
	/**
	 * Creates an instance of Runnable that creates the dialog from the builder and shows it.
	 * @param manager the dialog manager that keeps the dialog.
	 * @param builder the builder of the dialog.
	 */
	public DialogShowRunnable(DialogManager manager, AlertDialog.Builder builder) {
		this.manager = manager;
		this.builder = builder;
	}

	@Override
	public void run() {
		// The created dialog is stored on the manager before it is shown, so code such as
		// ProgressDismissRunnable can dismiss it later.
		this.manager.dialog = this.builder.create();
		this.manager.dialog.show();			
	}
}
