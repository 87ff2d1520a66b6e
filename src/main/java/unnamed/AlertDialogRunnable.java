package unnamed;

import android.app.AlertDialog;

import com.meldario.paycloud.R;
import com.meldario.paycloud.views.components.DialogManager;

public class AlertDialogRunnable implements Runnable {
	final DialogManager manager;
	final String message;
	final String title;
	final boolean showCancel;
	
	/**
	 * Creates an instance of Runnable that will show the dialog.
	 * @param manager the dialog manager that keeps the dialog.
	 * @param message the main text message of the dialog.
	 * @param title the title of the dialog.
	 * @param showCancel if true, the dialog gets a negative button that dismisses it.
	 */
	public AlertDialogRunnable(DialogManager manager, String message, String title, boolean showCancel) {
		this.manager = manager;
		this.message = message;
		this.title = title;
		this.showCancel = showCancel;
	}	
	
	@Override
	public void run() {
		
		// busy is cleared on both paths, so it never stays set after this runs, even when building
		// or showing throws.
		try {
			this.manager.builder = new AlertDialog.Builder(this.manager.activity);
			this.manager.builder.setMessage(this.message).setTitle(this.title);
			
			// The negative button is labeled common_ok and only dismisses the dialog.
			if(this.showCancel)
				this.manager.builder.setNegativeButton(R.string.common_ok, 
						new DialogCancelListener(this));			
			
			this.manager.dialog = this.manager.builder.show();
			// The current message and title are recorded only after show() returns.
			this.manager.currentMessage = this.message;
			this.manager.currentTitle = this.title;
			this.manager.busy = false;
		} catch(Exception e) {
			this.manager.busy = false;
		}
	}
}
