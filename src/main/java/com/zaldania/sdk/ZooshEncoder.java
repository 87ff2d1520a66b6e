/*
 * Wraps the native encoder: the whole byte array and its length, the caller's three values and a
 * fixed true flag go to native code, and its short array is returned.
 */
package com.zaldania.sdk;

import unnamed.ZooshLog;

public class ZooshEncoder {
    private native short[] encodeZooshNative(byte[] bArr, int i, int i2, int i3, boolean z, String str, int i4);

    /**
     * A null array throws NullPointerException when its length is read, before native code runs.
     */
    public final short[] encode(byte[] bArr, int i, int i2, String str, int i3) {
        ZooshLog.debug("ZooshEncoder", "Before encode native");
        short[] encodeZooshNative = encodeZooshNative(bArr, bArr.length, i, i2, true, str, i3);
        ZooshLog.debug("ZooshEncoder", "After encode native " + encodeZooshNative.length);
        return encodeZooshNative;
    }
}
