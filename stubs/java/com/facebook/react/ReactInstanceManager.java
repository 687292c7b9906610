/*
 * Stand-in for React Native's instance manager: keeps the packages the host registered and the
 * native modules they create for the application; no JavaScript runs.
 */
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike React Native's instance manager, this one loads and runs no JavaScript bundle; it only
 * asks each package for its native modules, once, when constructed.
 */
public class ReactInstanceManager {

  private final List<ReactPackage> packages;
  private final List<NativeModule> nativeModules = new ArrayList<>();
  private final String jsMainModuleName;
  private final boolean developerSupport;

  ReactInstanceManager(Application application, List<ReactPackage> packages, String jsMainModuleName,
      boolean developerSupport) {
    this.packages = Collections.unmodifiableList(new ArrayList<>(packages));
    this.jsMainModuleName = jsMainModuleName;
    this.developerSupport = developerSupport;
    ReactApplicationContext context = new ReactApplicationContext(application);
    for (ReactPackage reactPackage : packages) {
      nativeModules.addAll(reactPackage.createNativeModules(context));
    }
  }

  public List<ReactPackage> getPackages() {
    return packages;
  }

  public List<NativeModule> getNativeModules() {
    return nativeModules;
  }

  public String getJsMainModuleName() {
    return jsMainModuleName;
  }

  public boolean hasDeveloperSupport() {
    return developerSupport;
  }
}
