/* Holds the application context for callers that have none at hand. */
package util;

import android.content.Context;

public final class Contextor {
  private static Context context;

  private Contextor() {}

  public static void init(Context context) {
    Contextor.context = context.getApplicationContext();
  }

  public static Context get() {
    return context;
  }
}
