/*
 * Lazily created single instance that holds a PreferencesMessageStore and returns it as its
 * MessageStore through getMessageStore().
 */
package io.invertase.firebase.messaging;

public class MessageStoreHolder {

  private MessageStore messageStore;

  private static MessageStoreHolder instance;

  public static MessageStoreHolder getInstance() {
    if (instance == null) {
      instance = new MessageStoreHolder();
    }
    return instance;
  }

  private MessageStoreHolder() {
    this.messageStore = new PreferencesMessageStore();
  }

  public MessageStore getMessageStore() {
    return messageStore;
  }
}
