/*
 * Stand-in for the Facebook SDK: Y(token) keeps the client token, O(context) marks the SDK
 * initialised for the application context. Nothing is sent anywhere.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
  private static String clientToken;
  private static Context applicationContext;

  private FacebookSdk() {}

  public static void Y(String token) {
    clientToken = token;
  }

  public static void O(Context context) {
    applicationContext = context.getApplicationContext();
  }

  public static boolean isInitialized() {
    return applicationContext != null;
  }
}
