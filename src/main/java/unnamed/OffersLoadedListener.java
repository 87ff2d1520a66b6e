/*
 * Completes an offers refresh. The pull-to-refresh spinner is always stopped; then the result
 * either sets a load-failure sub-header or hides the dialog and shows the returned offers with
 * their timestamp.
 */
package unnamed;

import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.home.ViewOffersActivity;
import com.meldario.paycloud.modules.api.listeners.GetOffersListener;
import com.meldario.paycloud.modules.api.operations.GetOffersOperation;

public class OffersLoadedListener implements GetOffersListener {
    final ViewOffersActivity activity;

    public OffersLoadedListener(ViewOffersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetOffersCompleted(GetOffersOperation operation) {
        // This is stopped before the branch so that neither outcome leaves the spinner running.
        ViewOffersActivity.accessListView(activity).onRefreshComplete();

        // On error the dialog and the current offers stay as they were, and only the
        // sub-header changes.
        if (operation.hasError()) {
            ViewOffersActivity.accessListView(activity).setSubHeaderLabel(activity.getString(R.string.failed_to_load));
        } else {
            activity.dialogManager.hide();
            activity.showOffers(operation.getOffers(), operation.getTimestamp());
        }
    }
}
