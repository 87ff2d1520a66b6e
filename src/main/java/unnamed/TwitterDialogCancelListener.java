/*
 * Closes the sign-in dialog and then tells its listener that the user cancelled, so the listener
 * sees the dialog already dismissed.
 */
package unnamed;

import android.view.View;

import com.meldario.paycloud.views.popups.TwitterDialog;

public class TwitterDialogCancelListener implements android.view.View.OnClickListener {
	final TwitterDialog dialog;

	public TwitterDialogCancelListener(TwitterDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
		TwitterDialog.accessListener(this.dialog).onCancel();
	}
}
