/*
 * Logger of the transcription client, written on the platform logger SmartLog.
 */
package com.huawei.hms.mlsdk.aft.transfer;

import com.huawei.hms.ml.common.utils.SmartLog;

/**
 * Passes each level to the matching SmartLog call with the tag unchanged.
 */
public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String msg) {
        SmartLog.d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable throwable) {
        // The throwable is folded into the text through its toString. The error variant instead
        // hands it to SmartLog as a separate argument.
        SmartLog.d(tag, msg + ": " + throwable);
    }

    public static void info(String tag, String msg) {
        SmartLog.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        SmartLog.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        SmartLog.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        SmartLog.e(tag, msg, throwable);
    }
}
