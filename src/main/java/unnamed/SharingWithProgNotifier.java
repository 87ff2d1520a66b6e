/*
 * Notifies each sharing-with-program listener in a PaycloudApiCache that its
 * GetSharingWithProgOperation has completed. The cache and the result are stored at construction,
 * and dispatch calls every listener in list order with that one operation.
 */
package unnamed;

import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetSharingWithProgListener;
import com.meldario.paycloud.modules.api.operations.GetSharingWithProgOperation;

import java.util.Iterator;
import java.util.List;

public class SharingWithProgNotifier implements ListenerCallback {
    final PaycloudApiCache cache;
    final GetSharingWithProgOperation operation;

    public SharingWithProgNotifier(PaycloudApiCache cache, GetSharingWithProgOperation operation) {
        super();
        this.cache = cache;
        this.operation = operation;
    }

    @Override
    public void dispatch() {
        Object lock = PaycloudApiCache.getSharingWithProgListeners(this.cache);
        // Holding the lock for the whole loop keeps other code that synchronizes on this list
        // waiting until every listener has run, however long the callbacks take.
        synchronized(lock) {
            Iterator iter = ((List) PaycloudApiCache.getSharingWithProgListeners(this.cache)).iterator();
            while(iter.hasNext()) {
                GetSharingWithProgListener listener = (GetSharingWithProgListener)iter.next();
                listener.onGetSharingWithProgCompleted(this.operation);
            }
        }
    }

}
