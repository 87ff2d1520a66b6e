/*
 * OK handler for the Zoosh error dialog.
 */
package unnamed;

import android.content.DialogInterface;

class ZooshErrorOkListener implements DialogInterface.OnClickListener {
    final ZooshErrorDialogRunnable parent;

    ZooshErrorOkListener(ZooshErrorDialogRunnable parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Finishing through self2 means the activity closes as soon as the user acknowledges the
        // error.
        this.parent.owner.activity.self2.finish();
    }

}
