/*
 * Lazily created single instance that holds a PreferencesMessageStore and returns it as its
 * MessageStore through b().
 */
package io.invertase.firebase.messaging;

public class q_2 {

  private MessageStore a;

  private static q_2 b;

  public static q_2 a() {
    if (b == null) {
      b = new q_2();
    }
    return b;
  }

  private q_2() {
    this.a = new PreferencesMessageStore();
  }

  public MessageStore b() {
    return a;
  }
}
