package unnamed;

import android.app.AlertDialog;

import com.meldario.paycloud.modules.errors.ErrorLookup;

/**
 * {@link Runnable} implementation that creates an error dialog and displays it to the user.
 */
public final class ShowErrorTask implements Runnable {

    final AlertDialog.Builder builder;

    /**
     *
     * @param builder   {@link android.app.AlertDialog.Builder} containing the dialog to be presented to the user.
     */
    public ShowErrorTask(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    /**
     * Displays the dialog contained in {@link #builder} to the user.
     */
    @Override
    public void run() {

        try {
            // Stored in ErrorLookup before showing, so DismissErrorTask dismisses this dialog. Any
            // exception while creating or showing is ignored.
            ErrorLookup.setDialog(this.builder.create());
            ErrorLookup.getDialog().show();

        } catch (Exception e) {}
    }
}
