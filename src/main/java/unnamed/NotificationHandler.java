package unnamed;

import android.os.Handler;
import android.os.Message;

import com.meldario.paycloud.modules.api.PaycloudApiCache;

/**
 * {@link Handler.Callback} that dispatches notifications to listeners on the handler's thread.
 */
public class NotificationHandler implements Handler.Callback {

    final PaycloudApiCache cache;

    private NotificationHandler(PaycloudApiCache cache) {
        this.cache = cache;
    }

    public NotificationHandler(PaycloudApiCache cache, ApiCacheAccess access) {
        this(cache);
    }

    /**
     * Runs the received message's data as a listener notification.
     * @param msg   The {@link Message} object containing the data to be run for listeners.
     * @return      <c>true</c>
     */
    @Override
    public boolean handleMessage(Message msg) {

        // Expects a ListenerCallback under the "message" key of the data bundle; without it,
        // callback is null and dispatch throws.
        ListenerCallback callback = (ListenerCallback) msg.getData().getSerializable("message");
        callback.dispatch();

        // Returning true marks the message as handled by this callback.
        return true;
    }
}
