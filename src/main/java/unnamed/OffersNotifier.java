package unnamed;

import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetOffersListener;
import com.meldario.paycloud.modules.api.operations.GetOffersOperation;

import java.util.List;

/**
 * Used to notify when {@link #operation} has completed, with {@link #cache}.
 */
public class OffersNotifier implements ListenerCallback {

    final PaycloudApiCache cache;
    final GetOffersOperation operation;

    /**
     *
     * @param cache         The {@link PaycloudApiCache} to notify listeners for.
     * @param operation     The {@link GetOffersOperation} to notify listeners of.
     */
    public OffersNotifier(PaycloudApiCache cache, GetOffersOperation operation) {
        this.cache = cache;
        this.operation = operation;
    }

    /**
     * Informs any listeners that {@link #operation} has completed.
     */
    @Override
    public void dispatch() {
        // Locks the same list object the loop reads, so code synchronizing on that list waits
        // until every listener has run.
        synchronized (PaycloudApiCache.getOffersListeners(cache)) {
            for (GetOffersListener l : (List<GetOffersListener>) PaycloudApiCache.getOffersListeners(cache)) {
                // Listeners are called in list order on this thread; an exception from one stops
                // the rest.
                l.onGetOffersCompleted(operation);
            }
        }
    }
}
