/*
 * Reply of the transcription service: retCode, retMsg and the call's result.
 */
package com.huawei.hms.mlsdk.aft.cloud.bo;

public class AftResponse<T> {
    private String retCode;
    private String retMsg;
    private T result;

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

    public T getResult() {
        return result;
    }
}
