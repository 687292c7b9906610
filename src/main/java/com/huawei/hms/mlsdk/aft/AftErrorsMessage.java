/*
 * Text of the error codes the transcription engine reports to its listener.
 */
package com.huawei.hms.mlsdk.aft;

import android.util.SparseArray;

/**
 * 错误码信息
 */
public final class AftErrorsMessage {
    /**
     * Text for each listener error code; SparseArray keys on plain ints.
     */
    private static final SparseArray<String> MESSAGES = new SparseArray<>();

    static {
        MESSAGES.put(11102, "Language not supported");
        MESSAGES.put(11106, "Invalid parameter");
        MESSAGES.put(11107, "Too many tasks, the engine is busy");
        MESSAGES.put(11108, "Network or service connection failed");
        MESSAGES.put(11110, "Task not found");
        MESSAGES.put(11112, "Task not prepared");
        MESSAGES.put(11113, "Service error");
        MESSAGES.put(11114, "Task already uploaded");
        MESSAGES.put(11119, "Authentication failed");
        // The numbers in parentheses are the service retCodes that AftNetworkClient.errorCode
        // folds into each of these three codes.
        MESSAGES.put(11122, "Service refused the request (3022/4005)");
        MESSAGES.put(11123, "Service refused the request (4006)");
        MESSAGES.put(11124, "Service refused the request (4007)");
        MESSAGES.put(11198, "Internal error");
    }

    private AftErrorsMessage() {
    }

    public static String getErrorMessage(int errorCode) {
        // A code with no entry gets a fallback that carries the code, so 99 yields "Unknown error
        // 99" and the result is never null.
        return MESSAGES.get(errorCode, "Unknown error " + errorCode);
    }
}
