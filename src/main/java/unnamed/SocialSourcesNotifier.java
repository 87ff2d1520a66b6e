/*
 * Delivers a completed GetSocialSourcesOperation to the social-sources listeners of a
 * PaycloudApiCache. dispatch takes the list's lock, then calls onGetSocialSourcesCompleted on each
 * listener in order; a registered FriendsOffersSourcesListener is one such receiver.
 */
package unnamed;

import com.meldario.paycloud.modules.api.PaycloudApiCache;
import com.meldario.paycloud.modules.api.listeners.GetSocialSourcesListener;
import com.meldario.paycloud.modules.api.operations.GetSocialSourcesOperation;

import java.util.Iterator;
import java.util.List;

public class SocialSourcesNotifier implements ListenerCallback {
    final PaycloudApiCache cache;
    final GetSocialSourcesOperation operation;

    public SocialSourcesNotifier(PaycloudApiCache cache, GetSocialSourcesOperation operation) {
        super();
        this.cache = cache;
        this.operation = operation;
    }

    @Override
    public void dispatch() {
        Object lock = PaycloudApiCache.getSocialSourcesListeners(this.cache);
        // All callbacks run on the calling thread inside this lock, so code synchronizing on the
        // list to change it waits until the walk has finished.
        synchronized(lock) {
            Iterator iter = ((List) PaycloudApiCache.getSocialSourcesListeners(this.cache)).iterator();
            while(iter.hasNext()) {
                GetSocialSourcesListener listener = (GetSocialSourcesListener)iter.next();
                listener.onGetSocialSourcesCompleted(this.operation);
            }
        }
    }

}
