/*
 * Implements AudioSink over one AudioTrack created in the constructor. Each method forwards to the
 * track, and write passes negative results through mapError.
 */
package com.zaldania.sdk.output.track;

import android.media.AudioTrack;

import com.zaldania.sdk.output.AudioSink;

public class TrackSink implements AudioSink {
    private static boolean noAssertions = !TrackSink.class.desiredAssertionStatus();
    private AudioTrack track;

    /**
     * The first, third and fourth arguments are only checked through AudioConfig. The track uses
     * stream 3, encoding 2, the mapped channel value, i2 as sample rate and i5 as buffer bytes. An
     * i6 of 0 gives mode 0 and any other value gives mode 1.
     */
    public TrackSink(int i, int i2, int i3, int i4, int i5, int i6) {
        int i7 = 1;
        AudioConfig.getStreamType(i);
        int channelConfig = AudioConfig.getChannelConfig(i3);
        AudioConfig.getPcmEncoding(i4);
        if (i6 == 0) {
            i7 = 0;
        } else if (i6 != 1 && !noAssertions) {
            throw new AssertionError();
        }
        this.track = new AudioTrack(3, i2, channelConfig, 2, i5, i7);
    }

    /**
     * Returns -1, -2 or -3 unchanged. Any other value throws AssertionError when assertions are
     * enabled, and is otherwise returned as it came in.
     */
    public static int mapError(int i) {
        if (i == -2) {
            i = -2;
        } else if (i == -1) {
            i = -1;
        } else if (i == -3) {
            i = -3;
        } else if (!noAssertions) {
            throw new AssertionError();
        }
        return i;
    }

    @Override
    public final int write(short[] sArr, int i, int i2) {
        int write = this.track.write(sArr, i, i2);
        return write < 0 ? mapError(write) : write;
    }

    @Override
    public final void flush() {
        this.track.flush();
    }

    @Override
    public final void play() {
        this.track.play();
    }

    @Override
    public final void release() {
        this.track.release();
    }

    @Override
    public final void stop() {
        this.track.stop();
    }
}
