/*
 * Starts log messages, and logs an exception after a given message.
 */
package com.huawei.hms.mlsdk.aft.transfer;

public final class LogMessageBuilder {
    private LogMessageBuilder() {
    }

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }

    public static void logException(Exception exception, StringBuilder message, String tag) {
        Logger.error(tag, message.append(exception.getClass().getSimpleName()).append(": ")
                .append(exception.getMessage()).toString());
    }
}
