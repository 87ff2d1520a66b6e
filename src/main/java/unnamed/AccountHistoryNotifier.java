package unnamed;

import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetAccountHistoryListener;
import com.meldario.paycloud.modules.api.operations.GetAccountHistoryOperation;

import java.util.List;

/**
 * Used to notify when {@link #operation} has completed, with {@link #cache}.
 */
public class AccountHistoryNotifier implements ListenerCallback {

    final PaycloudApiCache cache;
    final GetAccountHistoryOperation operation;

    /**
     *
     * @param   cache       The {@link PaycloudApiCache} to inform of the operation completion.
     * @param   operation   The {@link GetAccountHistoryOperation} to inform listeners of.
     */
    public AccountHistoryNotifier(PaycloudApiCache cache, GetAccountHistoryOperation operation) {
        this.cache = cache;
        this.operation = operation;
    }

    /**
     * Informs any {@link GetAccountHistoryListener} of the operation's completion.
     */
    @Override
    public void dispatch() {

        // Synchronizes on the list returned by getAccountHistoryListeners, so the loop and any
        // writer locking the same list never run at once.
        synchronized (PaycloudApiCache.getAccountHistoryListeners(cache)) {

            for (GetAccountHistoryListener l : (List<GetAccountHistoryListener>) PaycloudApiCache.getAccountHistoryListeners(cache)) {
                // Runs on the caller's thread; a listener that throws ends dispatch for the
                // listeners after it.
                l.onGetAccountHistoryCompleted(operation);
            }
        }
    }
}
