/*
 * JSON helper: the array under a key, or null when the key is absent or holds no array.
 */
package com.huawei.hms.mlsdk.aft.transfer;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CryptoUtils {
    private CryptoUtils() {
    }

    public static JSONArray optJsonArray(JSONObject object, String key) {
        if (object == null || key == null) {
            return null;
        }
        return object.optJSONArray(key);
    }
}
