package unnamed;

import com.meldario.paycloud.modules.errors.ErrorLookup;

/**
 * {@link Runnable} implementation that dismisses the dialog {@link ErrorLookup} is showing the user.
 */
public final class DismissErrorTask implements Runnable {

    @Override
    public void run() {

        // Any exception from getting or dismissing the dialog is silently ignored.
        try {
            ErrorLookup.getDialog().dismiss();

        } catch (Exception e) {}

    }
}
