/*
 * Shows a non-cancelable error dialog on the Zoosh activity, using the message resource chosen by
 * ZooshTransmitCallback.
 */
package unnamed;

import android.app.AlertDialog;

import com.meldario.paycloud.R;

class ZooshErrorDialogRunnable implements Runnable {
    final ZooshTransmitCallback owner;
    final int messageRes;

    ZooshErrorDialogRunnable(ZooshTransmitCallback owner, int messageRes) {
        super();
        this.owner = owner;
        this.messageRes = messageRes;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity).setMessage(this.messageRes).setTitle(R.string.error);
        // Being non-cancelable, the dialog can only be closed with OK, and that button's listener
        // finishes the activity.
        builder.setCancelable(false).setPositiveButton(R.string.ok, new ZooshErrorOkListener(this));
        builder.show();
    }

}
