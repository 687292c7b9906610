/*
 * Stand-in for React Native's ReactActivity (the real one is an AAR with a native runtime): its
 * onCreate shows the delegate's root view as the content view. j() and k() are the names the app
 * overrides (createReactActivityDelegate, getMainComponentName).
 */
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public abstract class ReactActivity extends Activity {

  private ReactActivityDelegate delegate;

  protected ReactActivityDelegate j() {
    return new ReactActivityDelegate(this, k());
  }

  protected String k() {
    return null;
  }

  public ReactActivityDelegate getDelegate() {
    return delegate;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    delegate = j();
    setContentView(delegate.d());
  }
}
