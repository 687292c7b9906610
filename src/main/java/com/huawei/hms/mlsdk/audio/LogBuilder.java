/*
 * Starts a log message.
 */
package com.huawei.hms.mlsdk.audio;

public final class LogBuilder {
    private LogBuilder() {
    }

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
