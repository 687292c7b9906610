/*
 * Base of the Firebase modules: keeps the context a module works with and the name of its
 * service. a() gives the context.
 */
package io.invertase.firebase.common;

import android.content.Context;

public class b_2 {

  private final Context context;

  private final String serviceName;

  protected b_2(Context context, String serviceName) {
    this.context = context;
    this.serviceName = serviceName;
  }

  public Context a() {
    return context;
  }
}
