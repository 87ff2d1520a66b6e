/*
 * Fans a completed GetAccountsOperation out to the accounts listeners kept by a PaycloudApiCache.
 * Construction stores the cache and the result, and dispatch calls onGetAccountsCompleted on each
 * listener in list order, all with one shared operation.
 */
package unnamed;

import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetAccountsListener;
import com.meldario.paycloud.modules.api.operations.GetAccountsOperation;

import java.util.Iterator;
import java.util.List;

public class AccountsNotifier implements ListenerCallback {
    final PaycloudApiCache cache;
    final GetAccountsOperation operation;

    public AccountsNotifier(PaycloudApiCache cache, GetAccountsOperation operation) {
        super();
        this.cache = cache;
        this.operation = operation;
    }

    @Override
    public void dispatch() {
        Object lock = PaycloudApiCache.getAccountsListeners(this.cache);
        // Listeners run on the thread that calls dispatch while it holds the list's lock, so a
        // slow listener delays the ones after it.
        synchronized(lock) {
            Iterator iter = ((List) PaycloudApiCache.getAccountsListeners(this.cache)).iterator();
            while(iter.hasNext()) {
                GetAccountsListener listener = (GetAccountsListener)iter.next();
                listener.onGetAccountsCompleted(this.operation);
            }
        }
    }

}
