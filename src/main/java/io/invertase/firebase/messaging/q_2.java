/*
 * Lazily created single instance that holds an r_2 and returns it as its p_2 through b().
 */
package io.invertase.firebase.messaging;

public class q_2 {

  private p_2 a;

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

  public p_2 b() {
    return a;
  }
}
