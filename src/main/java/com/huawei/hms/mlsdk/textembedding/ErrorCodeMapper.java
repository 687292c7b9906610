/*
 * Maps the retCode of a failed exchange to the code and message of MLTextEmbeddingException: no
 * network ("30001"), no service URL ("10001") or no reply from any URL ("-999"), HTTP 401
 * ("20401"); every other code is an inner error.
 */
package com.huawei.hms.mlsdk.textembedding;

public class ErrorCodeMapper {
    public static int errCode(String retCode) {
        if ("30001".equals(retCode)) {
            return MLTextEmbeddingException.ERR_NET_UNAVAILABLE;
        }
        if ("10001".equals(retCode) || "-999".equals(retCode)) {
            return MLTextEmbeddingException.ERR_SERVICE_IS_UNAVAILABLE;
        }
        if ("20401".equals(retCode)) {
            return MLTextEmbeddingException.ERR_AUTH_FAILED;
        }
        return MLTextEmbeddingException.ERR_INNER;
    }

    public static String errMessage(String retCode) {
        switch (errCode(retCode)) {
            case MLTextEmbeddingException.ERR_NET_UNAVAILABLE:
                return "The network is unavailable.";
            case MLTextEmbeddingException.ERR_SERVICE_IS_UNAVAILABLE:
                return "The service is unavailable.";
            case MLTextEmbeddingException.ERR_AUTH_FAILED:
                return "Authentication failed.";
            default:
                return "Inner error, retCode: " + retCode;
        }
    }
}
