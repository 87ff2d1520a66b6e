package unnamed;

import com.meldario.paycloud.modules.api.listeners.LinkAccountListener;
import com.meldario.paycloud.modules.api.operations.LinkAccountOperation;
import com.meldario.paycloud.modules.errors.ErrorLookup;
import com.meldario.paycloud.views.cardview.LinkAccountView;

/**
 * {@link LinkAccountListener} implementation that reacts to link results for {@link #view}.
 */
public class LinkAccountResultListener implements LinkAccountListener {

    final LinkAccountView view;

    /**
     *
     * @param view  The {@link LinkAccountView} the link was requested from.
     */
    public LinkAccountResultListener(LinkAccountView view) {

        this.view = view;

    }

    /**
     * Refreshes {@link #view}'s accounts when the link succeeded, otherwise hides the progress dialog and shows the error.
     * @param operation     The completed {@link LinkAccountOperation}.
     */
    @Override
    public void onLinkAccountCompleted(LinkAccountOperation operation) {

        if (!operation.hasError()) {
            // On success the accounts are reloaded rather than opened here.
            LinkAccountView.refreshAccounts(view);

        } else {
            // On failure the operation's error message is shown through ErrorLookup; accounts are
            // not refreshed. The progress dialog is hidden first.
            view.dialogs.hide();
            ErrorLookup.showError(view.activity, operation.getErrorMessage());
        }
    }
}
