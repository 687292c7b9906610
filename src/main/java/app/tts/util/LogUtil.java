/*
 * Thin static wrappers that forward a tag and message to Android's Log at info or error level.
 */
package app.tts.util;

import android.util.Log;

public class LogUtil {

    /**
     * print information log
     */
    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    /**
     * print error log
     */
    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
