package com.zaldania.sdk.observer;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A looper thread on which the transmit callbacks are delivered.
 */
public class ObserverExecutor {
    private HandlerThread thread;
    private Handler handler;

    /**
     * Returns once the looper is ready, so getHandler is set afterwards.
     */
    public void startLooper() {
        this.thread = new HandlerThread("ZooshObserver");
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper());
    }

    public Handler getHandler() {
        return this.handler;
    }

    /**
     * Callbacks already posted still run before the thread ends.
     */
    public void quit() {
        this.handler.post(() -> this.thread.quit());
    }
}
