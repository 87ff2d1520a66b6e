package unnamed;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.location.LocationTracker;

/**
 * {@link Runnable} that registers the tracker's listener with the location providers.
 */
class RequestUpdatesTask implements Runnable {

    final LocationPollingTask parent;

    /**
     *
     * @param parent    {@link LocationPollingTask} waiting for new updates.
     */
    RequestUpdatesTask(LocationPollingTask parent) {
        this.parent = parent;
    }

    /**
     * Requests location updates every 5 seconds from the network and GPS providers.
     */
    @Override
    public void run() {

        try {
            // 5000 ms minimum interval and 0 m minimum distance, so updates are limited by time
            // only. Each provider has its own try, so a network failure does not block GPS.
            LocationTracker.getLocationManager(parent.tracker).requestLocationUpdates("network", 5000, 0, parent.tracker.locationListener);

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        try {
            LocationTracker.getLocationManager(parent.tracker).requestLocationUpdates("gps", 5000, 0, parent.tracker.locationListener);

        } catch (Exception e) {

            LoggingManager.logError(e.toString());
            e.printStackTrace();
        }
    }
}
