/*
 * Timer task that watches the search map's center. When the center has drifted far enough from the
 * stored center while the map is zoomed in, it shows progress, marks a refresh as pending, passes
 * the new center to the activity's location handling and stores that center. It runs on its
 * Timer's background thread and reads activity state through the activity's static accessors.
 */
package unnamed;

import android.location.Location;

import com.google.android.maps.GeoPoint;
import com.meldario.paycloud.R;
import com.meldario.paycloud.activities.home.SearchProgramsActivity;
import com.meldario.paycloud.modules.location.LocationUtility;
import com.meldario.paycloud.views.mapview.components.PaycloudMap;

import java.util.TimerTask;

public class MapCenterTimerTask extends TimerTask {
    final SearchProgramsActivity activity;

    public MapCenterTimerTask(SearchProgramsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Nothing happens unless the timer is still set, no search is running and there is a
        // stored center to compare against.
        if (SearchProgramsActivity.accessTimer(activity) != null && !SearchProgramsActivity.accessSearching(activity) && SearchProgramsActivity.accessPanelHandler(activity).getMapScreen().getPaycloudMap().getStoredCenter() != null) {
            PaycloudMap map = SearchProgramsActivity.accessPanelHandler(activity).getMapScreen().getPaycloudMap();
            GeoPoint currentCenter = map.getMapCenter();
            int zoomLevel = map.getZoomLevel();
            GeoPoint storedCenter = map.getStoredCenter();
            Location currentLocation = LocationUtility.toLocation(currentCenter);
            Location lastLocation = LocationUtility.toLocation(storedCenter);
            // distanceTo returns meters between the two points.
            float distance = currentLocation.distanceTo(lastLocation);

            // Example: centers 5000 m apart at zoom 12 trigger a reload, while 3000 m apart at
            // zoom 12, or any distance at zoom 9 or less, do not.
            if (distance > 4500 && zoomLevel > 9) {
                SearchProgramsActivity.accessPanelHandler(activity).getMapScreen().showProgress();
                SearchProgramsActivity.setRefreshPending(activity, true);
                SearchProgramsActivity.accessHandleLocation(activity, currentLocation);
                // Storing the new center makes the next tick measure from here, so one pan
                // triggers one reload rather than one per tick.
                map.setCurrentStoredMapCenter(currentCenter);
            }

            // At zoom 9 or below, the zoom-in hint is shown again on every tick; above that,
            // progress is hidden.
            if (zoomLevel <= 9) {
                SearchProgramsActivity.accessPanelHandler(activity).getMapScreen().showMessage(activity.getString(R.string.zoomin_for_proximity));
            } else {
                SearchProgramsActivity.accessPanelHandler(activity).getMapScreen().hideProgress();
            }
        }
    }
}
