/*
 * On click, shows a yes/no confirmation dialog with the unenroll message. Yes runs the unenroll
 * through UnenrollConfirmClickListener, and no cancels the dialog through
 * UnenrollCancelClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.meldario.paycloud.R;
import com.meldario.paycloud.views.cardview.SubAccountSettingsView;

public class UnenrollDialogClickListener implements View.OnClickListener {
	final SubAccountSettingsView view;

	public UnenrollDialogClickListener(SubAccountSettingsView ssv) {
		this.view = ssv;
	}

	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(view.activity);
		builder.setMessage(R.string.unenroll_confirm_message);
		// Turning off cancelable stops the back key from dismissing the dialog, so the user must
		// pick one of the two buttons.
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.yes, new UnenrollConfirmClickListener(this));
		builder.setNegativeButton(R.string.no, new UnenrollCancelClickListener(this));

		AlertDialog alert = builder.create();
		alert.show();
	}

}
