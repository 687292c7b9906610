/*
 * Contract for saving a remote message, reading one back by id as a WritableMap, and deleting one.
 */
package io.invertase.firebase.messaging;

import com.facebook.react.bridge.WritableMap;
import com.google.firebase.messaging.RemoteMessage;

public interface p_2 {

  void c(RemoteMessage message);

  WritableMap a(String messageId);

  void b(String messageId);
}
