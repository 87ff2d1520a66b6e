package unnamed;

import com.meldario.paycloud.modules.location.LocationTracker;

/**
 * {@link Runnable} that stops a location tracker, hands itself to the tracker, then runs a callback.
 */
public class StopTrackingTask implements Runnable {

    final LocationTracker tracker;
    final Runnable callback;

    /**
     *
     * @param tracker   The {@link LocationTracker} to stop.
     * @param callback  The {@link java.lang.Runnable} callback to be run afterwards.
     */
    public StopTrackingTask(LocationTracker tracker, Runnable callback) {
        this.tracker = tracker;
        this.callback = callback;
    }

    /**
     * Stops tracking locations for {@link #tracker}.
     */
    @Override
    public void run() {

        // Order is fixed: stop tracking, hand this task to runAsyncFallback, then run the
        // callback; a null callback throws at the last step.
        this.tracker.stopTracking();
        this.tracker.runAsyncFallback(this);
        this.callback.run();
    }
}
