/*
 * Positive-button handler for the unenroll confirmation dialog: it runs the unenroll on the
 * settings view held by the owning UnenrollDialogClickListener.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldario.paycloud.views.cardview.SubAccountSettingsView;

class UnenrollConfirmClickListener implements DialogInterface.OnClickListener {
	final UnenrollDialogClickListener owner;

	UnenrollConfirmClickListener(UnenrollDialogClickListener udClickListener) {
		this.owner = udClickListener;
	}

	public void onClick(DialogInterface dialog, int which) {
		SubAccountSettingsView.runUnenroll(owner.view);
	}
}
