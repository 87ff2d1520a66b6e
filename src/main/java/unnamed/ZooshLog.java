/*
 * Forwards debug, warning and error messages straight to Android's Log at the matching level,
 * keeping the caller's tag.
 */
package unnamed;

import android.util.Log;

/**
 * Log output of the zoosh SDK.
 */
public class ZooshLog {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
