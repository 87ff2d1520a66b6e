/*
 * Notifies each program listener registered in a PaycloudApiCache that a GetProgramOperation has
 * completed. dispatch holds the listener list's lock while calling onGetProgramCompleted on every
 * entry in order, each receiving the same operation.
 */
package unnamed;

import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetProgramListener;
import com.meldario.paycloud.modules.api.operations.GetProgramOperation;

import java.util.Iterator;
import java.util.List;

public class ProgramNotifier implements ListenerCallback {
    final PaycloudApiCache cache;
    final GetProgramOperation operation;

    public ProgramNotifier(PaycloudApiCache cache, GetProgramOperation operation) {
        super();
        this.cache = cache;
        this.operation = operation;
    }

    @Override
    public void dispatch() {
        Object lock = PaycloudApiCache.getProgramListeners(this.cache);
        // Callbacks run on the dispatching thread under this lock, so a blocking listener holds up
        // both the rest of the list and any code waiting on it.
        synchronized(lock) {
            Iterator iter = ((List) PaycloudApiCache.getProgramListeners(this.cache)).iterator();
            while(iter.hasNext()) {
                GetProgramListener listener = (GetProgramListener)iter.next();
                listener.onGetProgramCompleted(this.operation);
            }
        }
    }

}
