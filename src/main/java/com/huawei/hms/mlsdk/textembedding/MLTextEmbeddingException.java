/*
 * Checked exception pairing a message with a numeric error code. The embedding tasks throw it with
 * the message and code from ErrorCodeMapper when the service's retCode is not "0". The code is
 * fixed at construction and is read through getErrCode.
 */
package com.huawei.hms.mlsdk.textembedding;

import com.huawei.hms.ml.common.utils.KeepOriginal;

public class MLTextEmbeddingException extends Exception {

    /**
     * Set once by either constructor; it is not checked against the constants below, so any int is
     * kept.
     */
    public final int errCode;

    @KeepOriginal
    public static final int ERR_INNER = 12101;
    @KeepOriginal
    public static final int ERR_AUTH_FAILED = 12102;
    @KeepOriginal
    public static final int ERR_PARAM_ILLEGAL = 12103;
    @KeepOriginal
    public static final int ERR_ANALYZE_FAILED = 12104;
    @KeepOriginal
    public static final int ERR_AUTH_TOKEN_INVALIDE = 12105;
    @KeepOriginal
    public static final int ERR_NET_UNAVAILABLE = 12198;
    @KeepOriginal
    public static final int ERR_SERVICE_IS_UNAVAILABLE = 12199;

    @KeepOriginal
    public MLTextEmbeddingException(String message, int errCode) {
        super(message);
        this.errCode = errCode;
    }

    @KeepOriginal
    public MLTextEmbeddingException(String message, int errCode, Throwable throwable) {
        // Keeps the underlying cause for the stack trace alongside the code.
        super(message, throwable);
        this.errCode = errCode;
    }

    @KeepOriginal
    public int getErrCode() {
        return this.errCode;
    }
}
