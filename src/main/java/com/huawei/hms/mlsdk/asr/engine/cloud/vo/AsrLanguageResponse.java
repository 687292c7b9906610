/*
 * The return code and message of a language-list reply of the speech service (Gson fields).
 */
package com.huawei.hms.mlsdk.asr.engine.cloud.vo;

public class AsrLanguageResponse {
    private String retCode;
    private String retMsg;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }
}
