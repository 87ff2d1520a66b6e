package unnamed;

import android.content.DialogInterface;

/**
 * {@link android.content.DialogInterface.OnClickListener} implementation that dismisses the dialog,
 * and runs {@link #callback} when available.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    final Runnable callback;

    /**
     *
     * @param callback      Runnable callback to be triggered when the dialog is dismissed.
     */
    public DismissClickListener(Runnable callback) {
        this.callback = callback;
    }

    /**
     * @param dialog        The dialog to be dismissed.
     * @param which         ID of the clicked button.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Dismisses before running the callback, so the callback sees the dialog closed.
        dialog.dismiss();

        // A null callback is allowed; the click then only dismisses.
        if (callback != null)
            callback.run();
    }
}
