/*
 * Background thread that sets up its own Looper and message handler, so analytics events can be
 * queued to it and processed off the caller's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.meldario.paycloud.modules.analytics.AnalyticsCore;

public class AnalyticsThread extends Thread {
    /**
     * Stays null until run has executed on this thread; anyone posting messages must wait for it
     * to be set.
     */
    public Handler handler;
    final AnalyticsCore core;

    public AnalyticsThread(AnalyticsCore core) {
        super();
        this.core = core;
    }

    @Override
    public void run() {
        Looper.prepare();
        // The handler is created after Looper.prepare so it binds to this thread's looper; loop
        // then blocks until the looper quits.
        this.handler = new AnalyticsHandler(this);
        Looper.loop();
    }

}
