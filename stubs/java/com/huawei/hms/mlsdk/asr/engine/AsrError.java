/*
 * Stand-in for the speech recognizer's error: code (6 = the audio source failed, 7 = the service
 * cannot be reached, 40 = the service refused the session), optional sub-code and message.
 */
package com.huawei.hms.mlsdk.asr.engine;

public class AsrError {
    private final int errorCode;
    private final Integer subErrorCode;
    private final String message;

    AsrError(int errorCode, Integer subErrorCode, String message) {
        this.errorCode = errorCode;
        this.subErrorCode = subErrorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Integer getSubErrorCode() {
        return subErrorCode;
    }

    public String getMessage() {
        return message;
    }
}
