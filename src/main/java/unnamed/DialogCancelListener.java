/*
 * Click handler for the button that AlertDialogRunnable adds, which only dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	
	final AlertDialogRunnable parent;
	
	DialogCancelListener(AlertDialogRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
