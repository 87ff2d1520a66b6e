/*
 * Passes a completed GetUserOperation to each user listener registered in a PaycloudApiCache.
 * dispatch locks the listener list and calls onGetUserCompleted on every listener in order, all
 * receiving the same operation.
 */
package unnamed;

import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetUserListener;
import com.meldario.paycloud.modules.api.operations.GetUserOperation;

import java.util.Iterator;
import java.util.List;

public class UserNotifier implements ListenerCallback {
    final PaycloudApiCache cache;
    final GetUserOperation operation;

    public UserNotifier(PaycloudApiCache cache, GetUserOperation operation) {
        super();
        this.cache = cache;
        this.operation = operation;
    }

    @Override
    public void dispatch() {
        Object lock = PaycloudApiCache.getUserListeners(this.cache);
        // The lock stays held until the last listener returns, blocking other code that
        // synchronizes on this list until then.
        synchronized(lock) {
            Iterator iter = ((List) PaycloudApiCache.getUserListeners(this.cache)).iterator();
            while(iter.hasNext()) {
                GetUserListener listener = (GetUserListener)iter.next();
                listener.onGetUserCompleted(this.operation);
            }
        }
    }

}
