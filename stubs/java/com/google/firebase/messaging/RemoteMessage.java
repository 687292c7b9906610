/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging,
 * an AAR): a message id and its data pairs, built with RemoteMessage.Builder. p0() is the
 * message id under the shortened name the tree calls.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {
  private final String messageId;
  private final Map<String, String> data;

  private RemoteMessage(String messageId, Map<String, String> data) {
    this.messageId = messageId;
    this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
  }

  public String p0() {
    return messageId;
  }

  public Map<String, String> getData() {
    return data;
  }

  public static final class Builder {
    private String messageId;
    private final Map<String, String> data = new LinkedHashMap<>();

    public Builder(String to) {}

    public Builder setMessageId(String messageId) {
      this.messageId = messageId;
      return this;
    }

    public Builder addData(String key, String value) {
      data.put(key, value);
      return this;
    }

    public RemoteMessage build() {
      return new RemoteMessage(messageId, data);
    }
  }
}
