/*
 * Hands a finished GetShareableOffersOperation to every shareable-offers listener registered in a
 * PaycloudApiCache. dispatch walks that listener list in order, calling
 * onGetShareableOffersCompleted with the one operation captured at construction.
 */
package unnamed;

import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetShareableOffersListener;
import com.meldario.paycloud.modules.api.operations.GetShareableOffersOperation;

import java.util.Iterator;
import java.util.List;

public class ShareableOffersNotifier implements ListenerCallback {
    final PaycloudApiCache cache;
    final GetShareableOffersOperation operation;

    public ShareableOffersNotifier(PaycloudApiCache cache, GetShareableOffersOperation operation) {
        super();
        this.cache = cache;
        this.operation = operation;
    }

    @Override
    public void dispatch() {
        Object lock = PaycloudApiCache.getShareableOffersListeners(this.cache);
        // The list's monitor is held across all callbacks, so code locking the list to register or
        // drop a listener blocks until the walk ends; no listeners means no calls.
        synchronized(lock) {
            Iterator iter = ((List) PaycloudApiCache.getShareableOffersListeners(this.cache)).iterator();
            while(iter.hasNext()) {
                GetShareableOffersListener listener = (GetShareableOffersListener)iter.next();
                listener.onGetShareableOffersCompleted(this.operation);
            }
        }
    }

}
