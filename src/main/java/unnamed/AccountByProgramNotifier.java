package unnamed;

import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetAccountByProgramListener;
import com.meldario.paycloud.modules.api.operations.GetAccountByProgramOperation;

import java.util.List;

/**
 * Used to notify when {@link #operation} has completed, with {@link #cache}.
 */
public class AccountByProgramNotifier implements ListenerCallback {

    final PaycloudApiCache cache;
    final GetAccountByProgramOperation operation;

    /**
     *
     * @param   cache       The {@link PaycloudApiCache} to notify listeners for.
     * @param   operation   The {@link GetAccountByProgramOperation} to notify listeners of.
     */
    public AccountByProgramNotifier(PaycloudApiCache cache, GetAccountByProgramOperation operation) {
        this.cache = cache;
        this.operation = operation;
    }

    /**
     * Informs any listeners that {@link #operation} has completed.
     */
    @Override
    public void dispatch() {

        // Holds the listener list's monitor for the whole loop, so any code that adds or removes
        // listeners while synchronized on this list waits until dispatch ends.
        synchronized (PaycloudApiCache.getAccountByProgramListeners(cache)) {

            for (GetAccountByProgramListener l : (List<GetAccountByProgramListener>) PaycloudApiCache.getAccountByProgramListeners(cache)) {
                // Each listener gets the same operation object, in list order.
                l.onGetAccountByProgramCompleted(operation);
            }
        }
    }
}
