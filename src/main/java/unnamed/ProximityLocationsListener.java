/*
 * Routes proximity location results to the search screen's handler unless a search is in progress.
 */
package unnamed;

import com.meldario.paycloud.activities.home.SearchProgramsActivity;
import com.meldario.paycloud.modules.api.listeners.GetLocationsByProxListener;
import com.meldario.paycloud.modules.api.operations.GetLocationsByProxOperation;

public class ProximityLocationsListener implements GetLocationsByProxListener {
    final SearchProgramsActivity activity;

    public ProximityLocationsListener(SearchProgramsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetLocationsByProxCompleted(GetLocationsByProxOperation operation) {
        // while a search is running, proximity results are skipped
        if (SearchProgramsActivity.accessSearching(activity)) {
            // A skipped result also ends the searching state, so the next proximity result is
            // handled even if the search result has not arrived yet.
            SearchProgramsActivity.setSearching(activity, false);
        } else {
            SearchProgramsActivity.accessHandleProximityResults(activity, operation);
        }
    }
}
