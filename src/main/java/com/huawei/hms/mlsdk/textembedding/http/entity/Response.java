/*
 * Base of every text-embedding reply: the service's return code ("0" on success) and message. The
 * no-argument constructor serves Gson and reflection; HttpManager builds failures with
 * (retMsg, retCode).
 */
package com.huawei.hms.mlsdk.textembedding.http.entity;

public class Response {
    private String retCode;

    private String retMsg;

    public Response() {
    }

    public Response(String retMsg, String retCode) {
        this.retMsg = retMsg;
        this.retCode = retCode;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}
