/*
 * Stand-in for the speech recognizer's logger (the same logger as SmartLog under another name):
 * forwards to android.util.Log.
 */
package com.huawei.hms.mlsdk.asr.engine.utils;

import android.util.Log;

public final class SmartLogger {
    private SmartLogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
