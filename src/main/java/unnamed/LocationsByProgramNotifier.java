package unnamed;

import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetLocationsByProgramListener;
import com.meldario.paycloud.modules.api.operations.GetLocationsByProgramOperation;

import java.util.List;

/**
 * Used to notify when {@link #operation} has completed, with {@link #cache}.
 */
public class LocationsByProgramNotifier implements ListenerCallback {

    final PaycloudApiCache cache;
    final GetLocationsByProgramOperation operation;

    /**
     *
     * @param   cache       The {@link PaycloudApiCache} to notify listeners for.
     * @param   operation   The {@link GetLocationsByProgramOperation} to notify listeners of.
     */
    public LocationsByProgramNotifier(PaycloudApiCache cache, GetLocationsByProgramOperation operation) {
        this.cache = cache;
        this.operation = operation;
    }

    /**
     * Informs any listeners that {@link #operation} has completed.
     */
    @Override
    public void dispatch() {

        // The lock and the loop use the same list object, so writers that synchronize on it wait
        // until every listener has been called.
        synchronized (PaycloudApiCache.getLocationsByProgramListeners(cache)) {

            for (GetLocationsByProgramListener l : (List<GetLocationsByProgramListener>) PaycloudApiCache.getLocationsByProgramListeners(cache)) {
                // Dispatch is synchronous; an exception from one listener skips the remaining
                // ones.
                l.onGetLocationsByProgramCompleted(operation);
            }
        }
    }
}
