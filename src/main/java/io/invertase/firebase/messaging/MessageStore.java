/*
 * Contract for saving a remote message, reading one back by id as a WritableMap, and deleting one.
 */
package io.invertase.firebase.messaging;

import com.facebook.react.bridge.WritableMap;
import com.google.firebase.messaging.RemoteMessage;

public interface MessageStore {

  void storeMessage(RemoteMessage message);

  WritableMap getMessage(String messageId);

  void deleteMessage(String messageId);
}
