/*
 * Negative-button handler for the unenroll confirmation dialog; it cancels the dialog, so nothing
 * is unenrolled.
 */
package unnamed;

import android.content.DialogInterface;

class UnenrollCancelClickListener implements DialogInterface.OnClickListener {
	final UnenrollDialogClickListener owner;

	UnenrollCancelClickListener(UnenrollDialogClickListener udClickListener) {
		this.owner = udClickListener;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
