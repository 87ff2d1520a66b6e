/*
 * Chooses between two native lookups by mode: 0 calls the first, 1 the second, and any other mode
 * returns -1 without calling native code.
 */
package com.zaldania.sdk;

class ZooshModelParams {
    private native int getVolumeMode1Native(String str);

    private native int getVolumeMode2Native(String str);

    ZooshModelParams() {
    }

    final int getVolume(String str, int i) {
        int i2 = -1;
        if (i == 0) {
            i2 = getVolumeMode1Native(str);
        } else if (i == 1) {
            i2 = getVolumeMode2Native(str);
        }
        return i2;
    }
}
