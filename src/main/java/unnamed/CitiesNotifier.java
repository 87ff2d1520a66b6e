/*
 * Passes a completed GetCitiesOperation to each cities listener the PaycloudApiCache holds.
 * dispatch locks that listener list and calls onGetCitiesCompleted on each entry in order, every
 * one receiving the same operation instance.
 */
package unnamed;

import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetCitiesListener;
import com.meldario.paycloud.modules.api.operations.GetCitiesOperation;

import java.util.Iterator;
import java.util.List;

public class CitiesNotifier implements ListenerCallback {
    final PaycloudApiCache cache;
    final GetCitiesOperation operation;

    public CitiesNotifier(PaycloudApiCache cache, GetCitiesOperation operation) {
        super();
        this.cache = cache;
        this.operation = operation;
    }

    @Override
    public void dispatch() {
        Object lock = PaycloudApiCache.getCitiesListeners(this.cache);
        // While the lock is held, code synchronizing on this list to add or remove listeners must
        // wait until dispatch finishes.
        synchronized(lock) {
            Iterator iter = ((List) PaycloudApiCache.getCitiesListeners(this.cache)).iterator();
            while(iter.hasNext()) {
                GetCitiesListener listener = (GetCitiesListener)iter.next();
                listener.onGetCitiesCompleted(this.operation);
            }
        }
    }

}
