/*
 * Delivers one finished GetAccountDetailsOperation to each account-details listener registered in
 * a PaycloudApiCache. The cache and the operation are fixed at construction, and dispatch walks
 * the cache's listener list in order, handing every listener the same operation object.
 */
package unnamed;

import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetAccountDetailsListener;
import com.meldario.paycloud.modules.api.operations.GetAccountDetailsOperation;

import java.util.Iterator;
import java.util.List;

public class AccountDetailsNotifier implements ListenerCallback {
    final PaycloudApiCache cache;
    final GetAccountDetailsOperation operation;

    public AccountDetailsNotifier(PaycloudApiCache cache, GetAccountDetailsOperation operation) {
        super();
        this.cache = cache;
        this.operation = operation;
    }

    @Override
    public void dispatch() {
        Object lock = PaycloudApiCache.getAccountDetailsListeners(this.cache);
        // The list's monitor is held for the whole walk, so other code locking the same list waits
        // until every listener has returned; an empty list notifies nobody.
        synchronized(lock) {
            Iterator iter = ((List) PaycloudApiCache.getAccountDetailsListeners(this.cache)).iterator();
            while(iter.hasNext()) {
                GetAccountDetailsListener listener = (GetAccountDetailsListener)iter.next();
                listener.onGetAccountDetailsCompleted(this.operation);
            }
        }
    }

}
