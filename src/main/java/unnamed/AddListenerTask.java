package unnamed;

import com.meldario.paycloud.modules.location.LocationTracker;

/**
 * {@link Runnable} for adding a new listener on a {@link LocationTracker}.
 */
public class AddListenerTask implements Runnable {

    final LocationTracker tracker;
    final Runnable callback;

    /**
     *
     * @param tracker   The {@link LocationTracker} to add listeners on.
     * @param callback  The {@link Runnable} to be added to pending callbacks.
     */
    public AddListenerTask(LocationTracker tracker, Runnable callback) {
        this.tracker = tracker;
        this.callback = callback;
    }

    /**
     * Adds {@link #callback} to the pending tasks, if not already present.
     */
    @Override
    public void run() {

        // Same lock as RemoveListenerTask, so the contains check and the add happen as one step.
        synchronized (LocationTracker.getLock(tracker)) {

            // A callback already pending, by equals, is not added a second time.
            if (!LocationTracker.getPendingTasks(tracker).contains(callback))
                LocationTracker.getPendingTasks(tracker).add(callback);
        }
    }
}
