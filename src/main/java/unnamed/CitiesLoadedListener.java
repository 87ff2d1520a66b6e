/*
 * Hands the cities from a completed cities request to the city list adapter on the search screen.
 */
package unnamed;

import com.meldario.paycloud.activities.home.SearchProgramsActivity;
import com.meldario.paycloud.modules.api.listeners.GetCitiesListener;
import com.meldario.paycloud.modules.api.operations.GetCitiesOperation;
import com.meldario.paycloud.views.cardview.components.adapters.PaycloudCitiesAdapter;

public class CitiesLoadedListener implements GetCitiesListener {
    final SearchProgramsActivity activity;

    public CitiesLoadedListener(SearchProgramsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetCitiesCompleted(GetCitiesOperation operation) {
        // A null operation or a null city list leaves the adapter untouched. The cast expects the
        // city list's adapter to be a PaycloudCitiesAdapter; any other adapter throws
        // ClassCastException.
        if (operation != null && operation.getCities() != null) {
            ((PaycloudCitiesAdapter) SearchProgramsActivity.accessPanelHandler(activity).getCityList().getAdapter()).setCities(operation.getCities());
        }
    }
}
