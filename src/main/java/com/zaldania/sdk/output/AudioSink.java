/*
 * Output type that ZooshTransmit.createSink returns; TrackSink implements it by forwarding each
 * call to an AudioTrack.
 */
package com.zaldania.sdk.output;

public interface AudioSink {

    void flush();

    void play();

    void release();

    void stop();

    int write(short[] sArr, int i, int i2);
}
