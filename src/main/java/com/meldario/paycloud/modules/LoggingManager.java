/*
 * Writes errors and exceptions to the Android log under the tag PAYCLOUD; logDebug and logTrace
 * discard their messages.
 */
package com.meldario.paycloud.modules;

import android.util.Log;

public class LoggingManager {

    // disabled
    public static void logDebug(String message) {
    }

    public static void logError(String message) {
        Log.e("PAYCLOUD", message);
    }

    public static void logException(String message, Throwable e) {
        Log.e("PAYCLOUD", message, e);
    }

    // disabled
    public static void logTrace(String message) {
    }

}
