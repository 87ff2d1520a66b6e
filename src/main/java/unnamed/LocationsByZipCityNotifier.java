/*
 * Sends a finished GetLocationsByZipOrCityOperation to every zip-or-city location listener in a
 * PaycloudApiCache. The listener list comes from the cache's getZipOrCityListeners accessor, and
 * dispatch calls each entry in list order with the shared operation.
 */
package unnamed;

import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetLocationsByZipOrCityListener;
import com.meldario.paycloud.modules.api.operations.GetLocationsByZipOrCityOperation;

import java.util.Iterator;
import java.util.List;

public class LocationsByZipCityNotifier implements ListenerCallback {
    final PaycloudApiCache cache;
    final GetLocationsByZipOrCityOperation operation;

    public LocationsByZipCityNotifier(PaycloudApiCache cache, GetLocationsByZipOrCityOperation operation) {
        super();
        this.cache = cache;
        this.operation = operation;
    }

    @Override
    public void dispatch() {
        Object lock = PaycloudApiCache.getZipOrCityListeners(this.cache);
        // The lock spans the whole loop, so the list cannot be changed by other code that
        // synchronizes on it while listeners run; if the list is empty nothing is called.
        synchronized(lock) {
            Iterator iter = ((List) PaycloudApiCache.getZipOrCityListeners(this.cache)).iterator();
            while(iter.hasNext()) {
                GetLocationsByZipOrCityListener listener = (GetLocationsByZipOrCityListener)iter.next();
                listener.onGetLocationsByZipOrCityCompleted(this.operation);
            }
        }
    }

}
