/*
 * Checks the values TrackSink and AudioBufferSizer pass in. An expected input maps to a fixed
 * result. An unexpected one throws AssertionError when assertions are enabled for this class, and
 * otherwise falls back to the default.
 */
package com.zaldania.sdk.output.track;

public class AudioConfig {
    private static boolean noAssertions = !AudioConfig.class.desiredAssertionStatus();

    private AudioConfig() {
    }

    public static int getPcmEncoding(int i) {
        if (i == 2) {
            return 2;
        }
        if (noAssertions) {
            return 2;
        }
        throw new AssertionError();
    }

    /**
     * 4 or 16 gives 2 and 12 gives 3; any other value gives 2 when assertions are off.
     */
    public static int getChannelConfig(int i) {
        int i2 = 2;
        if (!(i == 16 || i == 4)) {
            if (i == 12 || i == 12) {
                i2 = 3;
            } else if (!noAssertions) {
                throw new AssertionError();
            }
        }
        return i2;
    }

    public static int getStreamType(int i) {
        if (i == 3) {
            return 3;
        }
        if (noAssertions) {
            return 3;
        }
        throw new AssertionError();
    }
}
