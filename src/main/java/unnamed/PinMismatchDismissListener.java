/*
 * OK handler for the PIN-mismatch alert. It only dismisses the alert and does not reopen PIN
 * entry.
 */
package unnamed;

import android.content.DialogInterface;

class PinMismatchDismissListener implements DialogInterface.OnClickListener {
    final PinConfirmClickListener owner;

    PinMismatchDismissListener(PinConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
