/*
 * Turns a RemoteMessage into the WritableMap handed to JavaScript: its "messageId" and a "data"
 * map of its data pairs.
 */
package io.invertase.firebase.messaging;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableMap;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class RemoteMessageMapper {

  static WritableMap toWritableMap(RemoteMessage message) {
    WritableMap map = new JavaOnlyMap();
    map.putString("messageId", message.p0());
    WritableMap data = new JavaOnlyMap();
    for (Map.Entry<String, String> entry : message.getData().entrySet()) {
      data.putString(entry.getKey(), entry.getValue());
    }
    map.putMap("data", data);
    return map;
  }
}
