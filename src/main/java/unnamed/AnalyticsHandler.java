/*
 * Receives messages on the analytics thread's looper and forwards the AnalyticsEvent carried in
 * each message's data Bundle to the AnalyticsCore owned by that thread.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.meldario.paycloud.modules.analytics.AnalyticsCore;
import com.meldario.paycloud.modules.analytics.AnalyticsEvent;

import java.io.Serializable;

class AnalyticsHandler extends Handler {
    final AnalyticsThread thread;

    AnalyticsHandler(AnalyticsThread thread) {
        super();
        this.thread = thread;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle b = msg.getData();
        // Senders must put the event under the key "event"; if the key is absent the cast yields
        // null and null is forwarded.
        Serializable o = b.getSerializable("event");
        AnalyticsEvent event = (AnalyticsEvent)o;
        AnalyticsCore.forwardEvent(this.thread.core, event);
    }

}
