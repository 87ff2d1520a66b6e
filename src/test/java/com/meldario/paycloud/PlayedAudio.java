package com.meldario.paycloud;

import android.media.AudioTrack;

import java.util.concurrent.CountDownLatch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Keeps the 16-bit samples written to any AudioTrack (Robolectric drops them and returns 0). A
 * test may set a gate that holds each write until it is opened, and a failure the write throws.
 */
@Implements(AudioTrack.class)
public class PlayedAudio extends ShadowAudioTrack {
	public static final StringBuilder samples = new StringBuilder();
	public static volatile CountDownLatch gate;
	public static volatile RuntimeException failure;

	@Implementation
	protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking) {
		try {
			if (gate != null)
				gate.await();
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		if (failure != null)
			throw failure;
		synchronized (samples) {
			for (int i = offset; i < offset + size; i++)
				samples.append((char) data[i]);
		}
		return size;
	}

	public static String played() {
		synchronized (samples) {
			return samples.toString();
		}
	}
}
