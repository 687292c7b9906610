/*
 * The JSON error reply of the synthesis service: {"code": ..., "message": ...}.
 */
package com.huawei.hms.mlsdk.audio;

import org.json.JSONException;
import org.json.JSONObject;

public class TtsErrorInfo {
    private String code;
    private String message;

    public void parseFrom(JSONObject json) throws JSONException {
        code = json.getString("code");
        message = json.optString("message");
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
