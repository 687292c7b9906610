/*
 * Stand-in for the speech SDK's logger (the same logger as SmartLog under another name): forwards
 * to android.util.Log. The boolean of debug(tag, msg, boolean) marks the message as sensitive in
 * the platform and is ignored here.
 */
package com.huawei.hms.mlsdk.audio;

import android.util.Log;

public final class SpeechLog {
    private SpeechLog() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg, boolean sensitive) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
