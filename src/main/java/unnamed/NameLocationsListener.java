/*
 * Handles the result of a search for locations by store name. It hides the busy dialog first. An
 * error, or a null or empty list, shows the failure dialog; otherwise it clears the searching flag
 * and gives the found locations to the map panel with zoom.
 */
package unnamed;

import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.home.SearchProgramsActivity;
import com.meldario.paycloud.modules.api.listeners.GetLocationsByNameListener;
import com.meldario.paycloud.modules.api.operations.GetLocationsByNameOperation;

public class NameLocationsListener implements GetLocationsByNameListener {
    final SearchProgramsActivity activity;

    public NameLocationsListener(SearchProgramsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetLocationsByNameCompleted(GetLocationsByNameOperation operation) {
        SearchProgramsActivity.accessDialogManager(activity).hide();

        // getLocations is only sized in the else branch, after this check has ruled out null.
        if (operation.hasError() || operation.getLocations() == null) {
            SearchProgramsActivity.accessDialogManager(activity).show(activity.getString(R.string.zip_city_failure_title), activity.getString(R.string.zip_city_failure_message));
        } else {
            if (operation.getLocations().size() == 0) {
                SearchProgramsActivity.accessDialogManager(activity).show(activity.getString(R.string.zip_city_failure_title), activity.getString(R.string.zip_city_failure_message));
            } else {
                // Clearing the flag lets ProximityLocationsListener handle proximity results again
                // instead of skipping them.
                if (SearchProgramsActivity.accessSearching(activity)) {
                    SearchProgramsActivity.setSearching(activity, false);
                }

                SearchProgramsActivity.accessPanelHandler(activity).setLocationsAndZoom(operation.getLocations(), true);
            }
        }
    }
}
