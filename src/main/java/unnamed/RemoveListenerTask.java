package unnamed;

import com.meldario.paycloud.modules.location.LocationTracker;

/**
 * {@link Runnable} for removing a listener from a {@link LocationTracker}.
 */
public class RemoveListenerTask implements Runnable {

    final LocationTracker tracker;
    final Runnable callback;

    /**
     *
     * @param tracker   The {@link LocationTracker} to remove listeners from.
     * @param callback  The {@link Runnable} to be removed from pending callbacks.
     */
    public RemoveListenerTask(LocationTracker tracker, Runnable callback) {
        this.tracker = tracker;
        this.callback = callback;
    }

    /**
     * Removes {@link #callback} from the pending tasks.
     */
    @Override
    public void run() {

        // Shares the tracker lock with AddListenerTask.
        synchronized (LocationTracker.getLock(tracker)) {

            // Removes one matching entry; a callback that is not pending leaves the collection
            // unchanged.
            LocationTracker.getPendingTasks(tracker).remove(callback);
        }
    }
}
