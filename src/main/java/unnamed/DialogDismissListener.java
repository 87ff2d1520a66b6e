/*
 * Click handler that dismisses the dialog and then runs an optional follow-up action.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldario.paycloud.views.components.DialogManager;

public class DialogDismissListener implements DialogInterface.OnClickListener {
	
	final DialogManager manager;
	final Runnable onConfirm;

	public DialogDismissListener(DialogManager manager, Runnable onConfirm) {
		this.manager = manager;
		this.onConfirm = onConfirm;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		// A null onConfirm makes the button only dismiss the dialog.
		if(this.onConfirm != null)
			this.onConfirm.run();
	}
}
