/*
 * Carries the outcome of executeWithRetry: the last response, which may be null, plus a status
 * code and a message. Setters return this so calls can be chained. statusCode starts at 0, and
 * processSynthesis reports that as no response.
 */
package com.huawei.hms.mlsdk.audio;

/**
 * 请求结果的类
 */
public class RequestResult {
    private int statusCode;
    private String errorMessage;
    private okhttp3.Response response = null;

    /**
     * 加入了response
     */
    public RequestResult setResponse(okhttp3.Response response) {
        this.response = response;
        return this;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public okhttp3.Response getResponse() {
        return response;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public RequestResult setStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public RequestResult setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        return this;
    }
}
