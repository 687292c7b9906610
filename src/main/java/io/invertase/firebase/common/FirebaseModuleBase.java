/*
 * Base of the Firebase modules: keeps the context a module works with and the name of its
 * service. getContext() gives the context.
 */
package io.invertase.firebase.common;

import android.content.Context;

public class FirebaseModuleBase {

  private final Context context;

  private final String serviceName;

  protected FirebaseModuleBase(Context context, String serviceName) {
    this.context = context;
    this.serviceName = serviceName;
  }

  public Context getContext() {
    return context;
  }
}
