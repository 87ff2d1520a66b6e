/*
 * Reacts to a completed accounts request on the search screen. It has the activity's map mark its
 * locations that have accounts, and it does not read the operation result.
 */
package unnamed;

import com.meldario.paycloud.activities.home.SearchProgramsActivity;
import com.meldario.paycloud.modules.api.listeners.GetAccountsListener;
import com.meldario.paycloud.modules.api.operations.GetAccountsOperation;

public class AccountsLoadedListener implements GetAccountsListener {
    final SearchProgramsActivity activity;

    public AccountsLoadedListener(SearchProgramsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetAccountsCompleted(GetAccountsOperation operation) {
        // The map is reached anew through the activity's panel handler each time.
        SearchProgramsActivity.accessPanelHandler(activity).getMapScreen().getPaycloudMap().markLocationsWithAccounts();
    }
}
