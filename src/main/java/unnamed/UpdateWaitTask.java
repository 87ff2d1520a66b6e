package unnamed;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.location.LocationTracker;

/**
 * Background {@link Runnable} that checks if currently requested location updates have exceeded allowed response times.
 */
class UpdateWaitTask implements Runnable {

    final LocationPollingTask parent;

    /**
     *
     * @param parent    {@link LocationPollingTask} to wait for updates from.
     */
    UpdateWaitTask(LocationPollingTask parent) {
        this.parent = parent;
    }

    /**
     * Checks every 10 seconds whether 15 seconds have passed since the last update time, then stops tracking.
     */
    @Override
    public void run() {

        // Checks every 10,000 ms for 15,000 ms since the last update; e.g. with no update after
        // t=0, the check at 20 s stops tracking.
        long interval = System.currentTimeMillis() - LocationTracker.getLastUpdateTime(parent.tracker);

        while (interval < 15000) {

            try {
                java.lang.Thread.sleep(10000);

            } catch (InterruptedException e) {
                // An interrupt is logged and the loop goes on.
                LoggingManager.logException("Thread interrupted in LocationTracker ", e);
            }

            interval = System.currentTimeMillis() - LocationTracker.getLastUpdateTime(parent.tracker);
        }

        parent.tracker.stopTracking();
    }
}
