/*
 * Decides whether audio is routed to a wired headset or Bluetooth SCO. The headset state is a
 * field that the static setters write, and SCO state is read from AudioManager at call time.
 * registerHeadsetReceiver must precede unregisterHeadsetReceiver, which also clears both flags.
 * resetAudioRoute is static and works without any instance.
 */
package com.zaldania.sdk.route;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import unnamed.HeadsetPlugReceiver;

public final class AudioRouteMonitor {
    private AudioManager audioManager;
    private Context context;
    private boolean headsetIn;
    private BroadcastReceiver headsetReceiver = new HeadsetPlugReceiver(this);
    private RouteListener listener;
    private boolean scoActive;

    /**
     * A null context leaves audioManager null, so isRouteActive always returns false and the
     * register and unregister methods skip the receiver.
     */
    public AudioRouteMonitor(Context context, RouteListener routeListener) {
        this.context = context;
        this.audioManager = context != null ? (AudioManager) context.getSystemService(Context.AUDIO_SERVICE) : null;
        this.listener = routeListener;
        resetFlags();
    }

    public static RouteListener getListener(AudioRouteMonitor audioRouteMonitor) {
        return audioRouteMonitor.listener;
    }

    /**
     * Each setter returns the value it just stored, so a caller can assign and test in one
     * expression.
     */
    public static boolean setScoActive(AudioRouteMonitor audioRouteMonitor, boolean z) {
        audioRouteMonitor.scoActive = z;
        return z;
    }

    public static boolean setHeadsetIn(AudioRouteMonitor audioRouteMonitor, boolean z) {
        audioRouteMonitor.headsetIn = z;
        return z;
    }

    private void resetFlags() {
        this.headsetIn = false;
        this.scoActive = false;
    }

    /**
     * Plays 100 zero samples, the array's default values, through a short-lived AudioTrack at
     * 44100 with twice the minimum buffer, then releases it. Any Throwable, such as one caused by
     * a negative minimum size, is logged rather than thrown.
     */
    public static void resetAudioRoute() {
        Log.d("ZooshAudioRoute", "audio route reset");
        try {
            short[] sArr = new short[100];
            int minBufferSize = AudioTrack.getMinBufferSize(44100, 2, 2);
            AudioTrack audioTrack = new AudioTrack(3, 44100, 2, 2, minBufferSize << 1, 1);
            audioTrack.play();
            audioTrack.write(sArr, 0, sArr.length);
            audioTrack.flush();
            audioTrack.stop();
            audioTrack.release();
            Log.d("ZooshAudioRoute", "audio route reset - complete");
        } catch (Throwable th) {
            Log.e("ZooshAudioRoute", "audio route reset - error: " + th.getMessage());
        }
    }

    /**
     * SCO state is queried from AudioManager at each call; the scoActive field is not read here.
     */
    public final boolean isRouteActive() {
        boolean z = false;
        if (this.audioManager != null) {
            Log.d("ZooshAudioRoute", "headsetin: " + this.headsetIn + ", BT SCO:" + this.audioManager.isBluetoothScoOn());
            if (this.headsetIn || this.audioManager.isBluetoothScoOn()) {
                z = true;
            }
        }
        return z;
    }

    public final void registerHeadsetReceiver() {
        if (this.context != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.HEADSET_PLUG");
            this.context.registerReceiver(this.headsetReceiver, intentFilter);
        }
    }

    /**
     * Context.unregisterReceiver throws if the receiver was never registered, so
     * registerHeadsetReceiver must come first. The flags are reset only after a successful
     * unregister.
     */
    public final void unregisterHeadsetReceiver() {
        if (this.context != null) {
            this.context.unregisterReceiver(this.headsetReceiver);
        }
        resetFlags();
    }
}
