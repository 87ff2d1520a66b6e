/*
 * Asks AudioTrack for its minimum buffer size at sample rate i, with the channel value AudioConfig
 * maps from 4 and encoding 2.
 */
package com.zaldania.sdk.output;

import android.media.AudioTrack;

import com.zaldania.sdk.output.track.AudioConfig;
import com.zaldania.sdk.output.track.TrackSink;

public class AudioBufferSizer {

    /**
     * A negative AudioTrack result goes through TrackSink.mapError; a non-negative size is
     * returned unchanged.
     */
    public int getMinBufferSize(int i, int i2, int i3) {
        int channelConfig = AudioConfig.getChannelConfig(4);
        AudioConfig.getPcmEncoding(2);
        int minBufferSize = AudioTrack.getMinBufferSize(i, channelConfig, 2);
        return minBufferSize < 0 ? TrackSink.mapError(minBufferSize) : minBufferSize;
    }
}
