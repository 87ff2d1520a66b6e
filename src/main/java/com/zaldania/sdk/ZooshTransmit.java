/*
 * Sends a prepared payload on a background thread. preparePayload runs the input through each
 * transform and stores a copy of at most 32 bytes. start then launches a thread running
 * playbackTask and picks a Handler for callbacks. An IntCounter holds the shared state:
 * preparePayload needs 0, start proceeds only by moving 0 to 1, isTransmitting reports 1, and stop
 * moves 1 to 2. So preparePayload must succeed before start.
 */
package com.zaldania.sdk;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import com.zaldania.sdk.observer.ObserverExecutor;
import com.zaldania.sdk.output.AudioBufferSizer;
import com.zaldania.sdk.output.AudioSink;
import com.zaldania.sdk.output.track.TrackSink;
import com.zaldania.sdk.report.DataReporter;
import com.zaldania.sdk.report.IntCounter;
import com.zaldania.sdk.report.ZooshKillSwitch;
import com.zaldania.sdk.route.AudioRouteMonitor;
import com.zaldania.sdk.route.RouteListener;

import java.util.ArrayList;

import unnamed.PlaybackRunnable;
import unnamed.TransmitEventObserver;
import unnamed.TransmitRouteListener;
import unnamed.ZooshLog;

public class ZooshTransmit {
    private AudioManager audioManager;
    private AudioRouteMonitor audioRoute;
    public int bufferCount = 1;
    public ZooshCore core;
    private ZooshTransmitObserver eventObserver = new TransmitEventObserver(this);
    private Handler handler;
    private ObserverExecutor looper;
    private ZooshTransmitObserver observer;
    private int mode;
    private Runnable playbackTask = new PlaybackRunnable(this);
    public byte[] payload;
    private RouteListener routeListener = new TransmitRouteListener(this);
    private IntCounter state;
    private Thread thread;
    private ArrayList transforms = new ArrayList();
    public int unitDelay;
    private Context context;

    static {
        System.loadLibrary("nativezoosh");
    }

    /**
     * Field initialisers have already run here, so routeListener is non-null when handed to
     * AudioRouteMonitor. A null context leaves audioManager null and is passed on unchanged.
     */
    public ZooshTransmit(ZooshCore core, Context context) {
        ZooshLog.debug("ZooshTransmit", "ZooshTransmit Constructor with Context");
        this.core = core;
        this.audioManager = context != null ? (AudioManager) context.getSystemService(Context.AUDIO_SERVICE) : null;
        this.audioRoute = new AudioRouteMonitor(context, routeListener);
        this.context = context;

        DataReporter.getInstance().reportCore(core, this.context);

        initState();
    }

    /**
     * Puts the state at 0 with no thread or payload, which is what preparePayload and start
     * require; unitDelay starts at 200.
     */
    private void initState() {
        this.thread = null;
        this.state = new IntCounter(0);
        this.payload = null;
        this.unitDelay = 200;
    }

    /**
     * Returns -1 for any mode other than 0 or 1, as ZooshModelParams decides, and logs the result
     * with its inputs.
     */
    public static int getVolume(String str, int i) {
        int volume = new ZooshModelParams().getVolume(str, i);
        ZooshLog.debug("ZooshTransmit", "Volume: " + volume + " (" + str + ", m:" + i + ")");
        return volume;
    }

    /**
     * The sink always gets stream type 3, channel value 4, encoding 2 and mode 1. The second
     * argument becomes the AudioTrack sample rate and the fifth its buffer size in bytes.
     */
    public static AudioSink createSink(int i, int i2, int i3, int i4, int i5, int i6) {
        return new TrackSink(3, i2, 4, 2, i5, 1);
    }

    public static AudioBufferSizer createBufferSizer() {
        return new AudioBufferSizer();
    }

    public boolean preparePayload(byte[] bArr) {
        boolean z = false;
        ZooshLog.debug("ZooshTransmit", "preparePayload");
        // Fails and clears the payload unless the state is 0, there is input or at least one
        // transform, and any input is at most 32 bytes. A null input passes only when a transform
        // can supply the payload.
        if (this.state.hasValue(0) && (bArr != null || this.transforms.size() != 0) && (bArr == null || bArr.length <= 32)) {
            byte[] bArr2 = bArr;
            // Each transform receives the previous one's output, starting from the caller's array,
            // so list order matters. A transform returning null makes the final check fail.
            for (int i = 0; i < this.transforms.size(); i++) {
                ZooshPayloadTransform zooshPayloadTransform = (ZooshPayloadTransform) this.transforms.get(i);
                bArr = zooshPayloadTransform.transform(bArr2);
                ZooshLog.debug("ZooshTransmit", "preparePayload, transform[" + zooshPayloadTransform.getName() + "]: " + (bArr2 == null ? "null" : Integer.valueOf(bArr2.length)) + " bytes => " + (bArr == null ? "null" : Integer.valueOf(bArr.length)) + " bytes");
                bArr2 = bArr;
            }
            // The 32-byte limit is checked again after transforming. For example, a 10-byte input
            // grown to 40 bytes by a transform leaves the payload null and returns false, so start
            // later refuses to run. The result is copied into a new array before it is stored.
            if (bArr != null && bArr.length <= 32) {
                this.payload = new byte[bArr.length];
                System.arraycopy(bArr, 0, this.payload, 0, bArr.length);
                z = true;
            } else {
                this.payload = null;
            }
            return z;
        }
        ZooshLog.debug("ZooshTransmit", "preparePayload failed");
        this.payload = null;
        return false;
    }

    public void stop(boolean z) {
        ZooshLog.debug("ZooshTransmit", "transmit stop");
        // Only a transmission in state 1 is moved to 2. If that succeeds and z is true, the caller
        // blocks for at most 2000 ms on the playback thread. The thread reference is cleared even
        // after a timeout, but not after an interrupt.
        if (this.state.setIfEqual(1, 2) && z) {
            ZooshLog.debug("ZooshTransmit", "Waiting for transmit thread to end");
            try {
                if (this.thread != null) {
                    this.thread.join(2000);
                    this.thread = null;
                }
            } catch (InterruptedException e) {
                ZooshLog.error("ZooshTransmit", "Error waiting for thread: " + e.getMessage());
            }
            ZooshLog.debug("ZooshTransmit", "Finished waiting for transmit thread to end");
        }
    }

    public boolean isTransmitting() {
        boolean hasValue = this.state.hasValue(1);
        ZooshLog.debug("ZooshTransmit", "isTransmitting: " + hasValue);
        return hasValue;
    }

    public boolean start(int i, ZooshTransmitObserver zooshTransmitObserver) {
        return start(i, zooshTransmitObserver, null);
    }

    public boolean start(int i, ZooshTransmitObserver zooshTransmitObserver, Handler handler) {
        boolean z = false;
        ZooshLog.debug("ZooshTransmit", "transmit start");

        // Reporting happens whenever a payload exists, before the kill switch and state checks, so
        // a start that then returns false is still reported.
        if (this.payload != null) {
            DataReporter.getInstance().reportTransmission(this.core, this.context, this.payload.length);
        }

        // Proceeds only when the kill switch is off, a payload exists and the state moves from 0
        // to 1, so a second start during a transmission returns false.
        if (!ZooshKillSwitch.isDisabled() && this.payload != null && this.state.setIfEqual(0, 1)) {
            this.observer = zooshTransmitObserver;
            this.mode = i;
            // Without a caller Handler, a new ObserverExecutor supplies one. If that Handler is
            // null, only a warning is logged and the thread still starts.
            if (handler == null) {
                this.looper = new ObserverExecutor();
                this.looper.startLooper();
                this.handler = this.looper.getHandler();
                if (this.handler == null) {
                    ZooshLog.warn("ZooshTransmit", "handler couldn't be created :(");
                }
            } else {
                this.looper = null;
                this.handler = handler;
            }
            this.thread = new Thread(null, this.playbackTask, "Playing...");
            this.thread.start();
            z = true;
        }
        return z;
    }

    /**
     * Reads a private field of the given instance; the static methods below follow the same
     * pattern.
     */
    public static ObserverExecutor getLooper(ZooshTransmit zooshTransmit) {
        return zooshTransmit.looper;
    }

    public static Handler getHandler(ZooshTransmit zooshTransmit) {
        return zooshTransmit.handler;
    }

    public static AudioManager getAudioManager(ZooshTransmit zooshTransmit) {
        return zooshTransmit.audioManager;
    }

    /**
     * Clears the looper field of the given instance and always returns null.
     */
    public static ObserverExecutor clearLooper(ZooshTransmit zooshTransmit, ObserverExecutor observerExecutor) {
        zooshTransmit.looper = null;
        return null;
    }

    public static IntCounter getState(ZooshTransmit zooshTransmit) {
        return zooshTransmit.state;
    }

    public static int getMode(ZooshTransmit zooshTransmit) {
        return zooshTransmit.mode;
    }

    public static ZooshTransmitObserver getObserver(ZooshTransmit zooshTransmit) {
        return zooshTransmit.observer;
    }

    public static ZooshTransmitObserver getEventObserver(ZooshTransmit zooshTransmit) {
        return zooshTransmit.eventObserver;
    }

    public static AudioRouteMonitor getAudioRoute(ZooshTransmit zooshTransmit) {
        return zooshTransmit.audioRoute;
    }
}
