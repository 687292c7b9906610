/*
 * Logger of the speech recognizer's clients, written on the platform logger SmartLog.
 */
package com.huawei.hms.mlsdk.asr.engine.utils;

import com.huawei.hms.ml.common.utils.SmartLog;

/**
 * Static-only wrapper around SmartLog; the private constructor stops instances being made.
 */
public final class SmartLogger {
    private SmartLogger() {
    }

    /**
     * Each method passes tag and message unchanged to the SmartLog method of the same level, with
     * no filtering or formatting of its own.
     */
    public static void d(String tag, String msg) {
        SmartLog.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        SmartLog.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        SmartLog.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        SmartLog.e(tag, msg);
    }

    /**
     * The throwable goes to SmartLog together with the message.
     */
    public static void e(String tag, String msg, Throwable t) {
        SmartLog.e(tag, msg, t);
    }
}
