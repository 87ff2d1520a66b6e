package unnamed;

import android.os.Handler;

import com.meldario.paycloud.modules.LoggingManager;
import com.meldario.paycloud.modules.location.LocationTracker;

/**
 * {@link Runnable} that requests location updates for a {@link LocationTracker} and starts a timeout watcher.
 */
public class LocationPollingTask implements Runnable {

    final LocationTracker tracker;

    /**
     *
     * @param tracker   The {@link LocationTracker} to poll for locations.
     */
    public LocationPollingTask(LocationTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Requests updates on the main thread when {@link LocationTracker#isRequesting} is true,
     * starts the timeout watcher, then sleeps for four minutes.
     */
    @Override
    public void run() {

        // requestLocationUpdates without a Looper needs a looper thread, so registration is posted
        // to the main looper.
        Handler mainLooperHandler = new Handler(tracker.app.getMainLooper());

        // Set before the watcher starts, so its 15 s window counts from now.
        LocationTracker.setLastUpdateTime(tracker, System.currentTimeMillis());

        if (LocationTracker.isRequesting(tracker)) {
            mainLooperHandler.post(new RequestUpdatesTask(this));
        }

        Thread timingThread = new Thread(new UpdateWaitTask(this));
        timingThread.start();

        try {
            // 1000 * 60 * 4 = 240,000 ms, four minutes.
            Thread.sleep(1000 * 60 * 4);

        } catch (Exception e) {
            LoggingManager.logException("Thread interrupted in LocationTracker ", e);
        }
    }
}
