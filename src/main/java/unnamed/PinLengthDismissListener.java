/*
 * OK handler for the PIN-length alert. It only dismisses the alert and does not reopen PIN entry.
 */
package unnamed;

import android.content.DialogInterface;

class PinLengthDismissListener implements DialogInterface.OnClickListener {
    final PinConfirmClickListener owner;

    PinLengthDismissListener(PinConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
