/*
 * Completes an accounts refresh on the wallet screen. The pull refresh always ends. On a non-null,
 * error-free result, the wallet's dialog is dismissed if there is one, and the accounts and their
 * timestamp are handed to the activity.
 */
package unnamed;

import com.meldario.paycloud.activities.home.WalletActivity;
import com.meldario.paycloud.modules.api.listeners.GetAccountsListener;
import com.meldario.paycloud.modules.api.operations.GetAccountsOperation;

public class WalletAccountsListener implements GetAccountsListener {
   final WalletActivity activity;

   public WalletAccountsListener(WalletActivity activity) {
       this.activity = activity;
   }

   @Override
   public void onGetAccountsCompleted(GetAccountsOperation operation) {
       WalletActivity.getListView(activity).onRefreshComplete();

       // On a null or failed result the dialog stays up and the current accounts are kept.
       if (operation != null && !operation.hasError()) {
           if (WalletActivity.getDialog(activity) != null) {
               WalletActivity.getDialog(activity).dismiss();
           }

           activity.updateAccounts(operation.getAccounts(), operation.getTimestamp());
       }
   }
}
