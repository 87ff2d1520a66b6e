/*
 * Notifies each proximity-location listener registered in a PaycloudApiCache that a
 * GetLocationsByProxOperation has finished. The cache and the result are captured when the
 * notifier is built; dispatch walks the listener list in order and passes every listener that same
 * operation.
 */
package unnamed;

import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetLocationsByProxListener;
import com.meldario.paycloud.modules.api.operations.GetLocationsByProxOperation;

import java.util.Iterator;
import java.util.List;

public class LocationsByProxNotifier implements ListenerCallback {
    final PaycloudApiCache cache;
    final GetLocationsByProxOperation operation;

    public LocationsByProxNotifier(PaycloudApiCache cache, GetLocationsByProxOperation operation) {
        super();
        this.cache = cache;
        this.operation = operation;
    }

    @Override
    public void dispatch() {
        Object lock = PaycloudApiCache.getLocationsByProxListeners(this.cache);
        // Listeners are called while this thread holds the list's monitor, so other code locking
        // the list stays blocked until the last callback returns.
        synchronized(lock) {
            Iterator iter = ((List) PaycloudApiCache.getLocationsByProxListeners(this.cache)).iterator();
            while(iter.hasNext()) {
                GetLocationsByProxListener listener = (GetLocationsByProxListener)iter.next();
                listener.onGetLocationsByProxCompleted(this.operation);
            }
        }
    }

}
