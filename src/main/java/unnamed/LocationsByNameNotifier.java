package unnamed;

import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetLocationsByNameListener;
import com.meldario.paycloud.modules.api.operations.GetLocationsByNameOperation;

import java.util.List;

/**
 * Used to notify when {@link #operation} has completed, with {@link #cache}.
 */
public class LocationsByNameNotifier implements ListenerCallback {

    final PaycloudApiCache cache;
    final GetLocationsByNameOperation operation;

    /**
     *
     * @param   cache       The {@link PaycloudApiCache} to notify listeners for.
     * @param   operation   The {@link GetLocationsByNameOperation} to notify listeners of.
     */
    public LocationsByNameNotifier(PaycloudApiCache cache, GetLocationsByNameOperation operation) {
        this.cache = cache;
        this.operation = operation;
    }

    /**
     * Informs any listeners that {@link #operation} has completed.
     */
    @Override
    public void dispatch() {

        // The list comes from getLocationsByNameListeners and is locked for the whole loop, so code
        // holding the same lock cannot add or remove listeners mid-dispatch.
        synchronized (PaycloudApiCache.getLocationsByNameListeners(cache)) {

            for (GetLocationsByNameListener l : (List<GetLocationsByNameListener>) PaycloudApiCache.getLocationsByNameListeners(cache)) {
                // Listeners are called one by one, in list order.
                l.onGetLocationsByNameCompleted(operation);
            }
        }
    }
}
