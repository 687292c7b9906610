/*
 * Stand-in for React Native's ReactActivityDelegate: holds the activity and the main component
 * name; d() builds the root view, e() is the context, k() tells whether Fabric is on.
 */
package com.facebook.react;

import android.content.Context;

public class ReactActivityDelegate {

  private final ReactActivity activity;
  private final String mainComponentName;

  public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
    this.activity = activity;
    this.mainComponentName = mainComponentName;
  }

  public String getMainComponentName() {
    return mainComponentName;
  }

  protected ReactRootView d() {
    return new ReactRootView(e());
  }

  protected Context e() {
    return activity;
  }

  protected boolean k() {
    return false;
  }
}
