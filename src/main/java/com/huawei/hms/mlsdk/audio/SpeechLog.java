/*
 * Logger of the speech clients, written on the platform logger SmartLog. The boolean of
 * debug(tag, msg, boolean) marks the message as sensitive.
 */
package com.huawei.hms.mlsdk.audio;

import com.huawei.hms.ml.common.utils.SmartLog;

public final class SpeechLog {
    private SpeechLog() {
    }

    public static void info(String tag, String msg) {
        SmartLog.i(tag, msg);
    }

    public static void debug(String tag, String msg, boolean isSensitive) {
        SmartLog.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        SmartLog.e(tag, msg);
    }

    public static void debug(String tag, String msg) {
        SmartLog.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        SmartLog.w(tag, msg);
    }
}
