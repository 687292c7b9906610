/*
 * Lazily created single instance that holds an r_2 and returns it as its MessageStore through b().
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
    this.a = new r_2();
  }

  public MessageStore b() {
    return a;
  }
}
