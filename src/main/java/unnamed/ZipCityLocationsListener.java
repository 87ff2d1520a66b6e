/*
 * Handles the result of a city or zip search on the search screen. The busy dialog is hidden
 * first. An error, or a null or empty list, shows the failure dialog; otherwise the searching flag
 * is cleared and the map panel gets the locations with zoom.
 */
package unnamed;

import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.home.SearchProgramsActivity;
import com.meldario.paycloud.modules.api.listeners.GetLocationsByZipOrCityListener;
import com.meldario.paycloud.modules.api.operations.GetLocationsByZipOrCityOperation;

public class ZipCityLocationsListener implements GetLocationsByZipOrCityListener {
    final SearchProgramsActivity activity;

    public ZipCityLocationsListener(SearchProgramsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetLocationsByZipOrCityCompleted(GetLocationsByZipOrCityOperation operation) {
        SearchProgramsActivity.accessDialogManager(activity).hide();

        // The checks short-circuit in order, so the list is only sized once it is known not to be
        // null.
        if (operation.hasError() || operation.getLocations() == null || operation.getLocations().size() == 0) {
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
