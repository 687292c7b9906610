/*
 * JSON helpers of the speech recognizer's clients.
 */
package com.huawei.hms.mlsdk.asr.engine.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtil {
    private JsonUtil() {
    }

    public static JSONObject parseJson(String json) throws JSONException {
        return new JSONObject(json);
    }

    /**
     * The array under key, or null when the object has none.
     */
    public static JSONArray getJsonArray(JSONObject jsonObject, String key) {
        return jsonObject == null ? null : jsonObject.optJSONArray(key);
    }
}
