/*
 * Converts between the JSON a message is stored as and the WritableMap handed to JavaScript:
 * jsonToMap(JSONObject) copies string values and nested objects into a map, mapToJson(WritableMap)
 * turns a map (nested maps included) back into JSON.
 */
package io.invertase.firebase.messaging;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableMap;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageJson {

  static WritableMap jsonToMap(JSONObject json) throws JSONException {
    WritableMap map = new JavaOnlyMap();
    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
      String key = keys.next();
      Object value = json.get(key);
      if (value instanceof JSONObject) {
        map.putMap(key, jsonToMap((JSONObject) value));
      } else {
        map.putString(key, json.getString(key));
      }
    }
    return map;
  }

  static JSONObject mapToJson(WritableMap map) throws JSONException {
    return new JSONObject(map.toHashMap());
  }
}
