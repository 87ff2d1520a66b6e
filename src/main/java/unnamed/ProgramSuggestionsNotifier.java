/*
 * Delivers a completed GetProgramSuggestionsOperation to the program-suggestion listeners held by
 * a PaycloudApiCache. Construction captures the cache and the operation; dispatch locks the
 * listener list and calls onGetProgramSuggestionsCompleted on each entry in list order, all with
 * the same operation.
 */
package unnamed;

import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetProgramSuggestionsListener;
import com.meldario.paycloud.modules.api.operations.GetProgramSuggestionsOperation;

import java.util.Iterator;
import java.util.List;

public class ProgramSuggestionsNotifier implements ListenerCallback {
    final PaycloudApiCache cache;
    final GetProgramSuggestionsOperation operation;

    public ProgramSuggestionsNotifier(PaycloudApiCache cache, GetProgramSuggestionsOperation operation) {
        super();
        this.cache = cache;
        this.operation = operation;
    }

    @Override
    public void dispatch() {
        Object lock = PaycloudApiCache.getProgramSuggestionsListeners(this.cache);
        // Listeners run one after another under the list's monitor, so additions or removals that
        // synchronize on this list wait until every listener has returned; an empty list does
        // nothing.
        synchronized(lock) {
            Iterator iter = ((List) PaycloudApiCache.getProgramSuggestionsListeners(this.cache)).iterator();
            while(iter.hasNext()) {
                GetProgramSuggestionsListener listener = (GetProgramSuggestionsListener)iter.next();
                listener.onGetProgramSuggestionsCompleted(this.operation);
            }
        }
    }

}
