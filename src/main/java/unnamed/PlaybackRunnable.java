package unnamed;

import com.zaldania.sdk.ZooshCore;
import com.zaldania.sdk.ZooshEncoder;
import com.zaldania.sdk.ZooshTransmit;
import com.zaldania.sdk.ZooshTransmitObserver;
import com.zaldania.sdk.observer.ObserverExecutor;
import com.zaldania.sdk.output.AudioSink;
import com.zaldania.sdk.report.IntCounter;
import com.zaldania.sdk.route.AudioRouteMonitor;

/**
 * The "Playing..." thread: encodes the payload once and plays it mode times, unitDelay ms apart,
 * while the state stays 1. Events: onStart, then onError, or else onStop (stopped) or onComplete,
 * and always onProgress last.
 */
public class PlaybackRunnable implements Runnable {
    /** A headset or Bluetooth route is in use. AudioTrack errors pass on as -1..-3. */
    public static final int ERROR_ROUTE = -5;
    /** Encoding or playback failed otherwise. */
    public static final int ERROR_TRANSMIT = -6;

    final ZooshTransmit transmit;

    public PlaybackRunnable(ZooshTransmit transmit) {
        this.transmit = transmit;
    }

    @Override
    public void run() {
        ZooshTransmitObserver events = ZooshTransmit.getEventObserver(transmit);
        IntCounter state = ZooshTransmit.getState(transmit);
        AudioRouteMonitor route = ZooshTransmit.getAudioRoute(transmit);
        ObserverExecutor looper = ZooshTransmit.getLooper(transmit);
        int error = 0;
        events.onStart();
        // The sticky HEADSET_PLUG may already have reported the route and stopped the transmit
        // through the route listener; then only onStop and onProgress follow.
        route.registerHeadsetReceiver();
        try {
            if (!route.isRouteActive()) {
                error = play(events, state);
            } else if (state.hasValue(1)) {
                error = ERROR_ROUTE;
                events.onError(error, "audio route in use");
            }
        } catch (Exception e) {
            ZooshLog.error("PlaybackRunnable", "transmit failed: " + e);
            error = ERROR_TRANSMIT;
            events.onError(error, "unable to transmit");
        }
        route.unregisterHeadsetReceiver();
        boolean stopped = state.hasValue(2);
        state.set(0);
        if (error == 0) {
            if (stopped) {
                events.onStop();
            } else {
                events.onComplete();
            }
        }
        events.onProgress();
        if (looper != null) {
            looper.quit();
            ZooshTransmit.clearLooper(transmit, null);
        }
    }

    /**
     * Returns 0, or the error code already reported.
     */
    private int play(ZooshTransmitObserver events, IntCounter state) throws InterruptedException {
        ZooshCore core = transmit.core;
        int rate = core.getSampleRate();
        short[] samples = new ZooshEncoder().encode(transmit.payload, rate, core.getFrequencyBand(), core.getClientId(), core.getOperationMode());
        int size = ZooshTransmit.createBufferSizer().getMinBufferSize(rate, 4, 2);
        if (size < 0) {
            events.onError(size, "no audio buffer size");
            return size;
        }
        AudioSink sink = ZooshTransmit.createSink(3, rate, 4, 2, size * transmit.bufferCount, 1);
        int result = 0;
        try {
            sink.play();
            // Written a buffer at a time (bytes / 2 = shorts), so a stop ends the sound soon. A piece
            // counts as played whatever the write returns, unless that is an error.
            int piece = size * transmit.bufferCount / 2;
            for (int i = 0; i < ZooshTransmit.getMode(transmit) && state.hasValue(1) && result >= 0; i++) {
                if (i > 0) {
                    Thread.sleep(transmit.unitDelay);
                }
                for (int off = 0; off < samples.length && state.hasValue(1) && result >= 0; off += piece) {
                    result = sink.write(samples, off, Math.min(piece, samples.length - off));
                }
            }
        } finally {
            try {
                sink.flush();
                sink.stop();
            } finally {
                sink.release();
            }
        }
        if (result < 0) {
            events.onError(result, "audio write failed");
            return result;
        }
        return 0;
    }
}
