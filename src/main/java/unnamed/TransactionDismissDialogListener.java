/*
 * Dialog button handler that dismisses the dialog and then closes the transaction screen behind
 * it.
 */
package unnamed;

import android.content.DialogInterface;

import com.meldario.paycloud.activities.cardview.TransactionViewHandlerActivity;

public class TransactionDismissDialogListener implements DialogInterface.OnClickListener {

	final TransactionViewHandlerActivity activity;
	
	public TransactionDismissDialogListener(TransactionViewHandlerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
		this.activity.finish();
	}

}
