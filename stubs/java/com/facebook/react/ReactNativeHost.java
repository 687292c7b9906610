/*
 * Stand-in for React Native's ReactNativeHost: o() (developer support), h() (packages),
 * f() (JS main module), and i(), which builds the instance manager once from h().
 */
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {

  private final Application application;
  private ReactInstanceManager instanceManager;

  protected ReactNativeHost(Application application) {
    this.application = application;
  }

  public Application getApplication() {
    return application;
  }

  public abstract boolean o();

  protected abstract List<ReactPackage> h();

  protected String f() {
    return "index.android";
  }

  public ReactInstanceManager i() {
    if (instanceManager == null) {
      instanceManager = new ReactInstanceManager(application, h(), f(), o());
    }
    return instanceManager;
  }
}
