package unnamed;

import android.content.Intent;

import com.meldario.paycloud.PaycloudApplication;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.ViewAccountActivity;
import com.meldario.paycloud.modules.api.listeners.GetAccountsListener;
import com.meldario.paycloud.modules.api.objects.Account;
import com.meldario.paycloud.modules.api.operations.GetAccountsOperation;
import com.meldario.paycloud.modules.errors.ErrorLookup;
import com.meldario.paycloud.views.cardview.LinkAccountView;

import java.util.List;

/**
 * {@link GetAccountsListener} implementation that opens the account matching {@link #view}'s program once accounts are fetched.
 */
public class AccountsFetchListener implements GetAccountsListener {

    final LinkAccountView view;

    /**
     *
     * @param view  The {@link LinkAccountView} whose activity shows the result.
     */
    public AccountsFetchListener(LinkAccountView view) {

        this.view = view;

    }

    /**
     * Caches the fetched accounts and opens the one for {@link #view}'s program, or shows an error.
     * @param operation     The completed {@link GetAccountsOperation}.
     */
    @Override
    public void onGetAccountsCompleted(GetAccountsOperation operation) {

        // The linking progress dialog ends here, whatever the outcome.
        view.dialogs.hide();
        if (!operation.hasError()) {
            // Accounts are cached only when the fetch succeeded.
            PaycloudApplication.getInstance().getApiCache().cacheOperation(operation);
            boolean hasError = true;
            Account foundAccount = null;

            for (Account account : (List<Account>) operation.getAccounts()) {

                // Null entries are skipped. The loop stops at the first account with this program_id.
                if (account != null && account.program_id == view.programId) {
                    hasError = false;
                    foundAccount = account;
                    Intent i = new Intent(view.activity, ViewAccountActivity.class);
                    i.putExtra("account", foundAccount);
                    // FLAG_ACTIVITY_NO_USER_ACTION keeps onUserLeaveHint from being called on the
                    // current activity for this switch.
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    ViewAccountActivity.putOfferIds(i, foundAccount.accountId);

                    view.activity.startActivity(i);
                    // finish removes the link screen, so Back from the account view does not
                    // return to it.
                    view.activity.finish();
                    break;
                }
            }

            if (hasError)
                ErrorLookup.showErrorResource(view.activity, R.string.NotAssociatedWithThisProgram);


        } else
            ErrorLookup.showError(view.activity, operation.getErrorMessage());
    }
}
