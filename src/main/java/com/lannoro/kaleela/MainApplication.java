/*
 * Sets up the application for React Native. The host it exposes has overrides returning false, the
 * packages listed by PackageList, and "index". onCreate then prepares native loading, the Facebook
 * SDK and Contextor.
 */
package com.lannoro.kaleela;

import android.app.Application;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.config.ReactFeatureFlags;
import com.facebook.soloader.SoLoader;

import java.util.List;

import host.AppReactNativeHost;
import util.Contextor;

public class MainApplication extends Application implements ReactApplication {

  private final ReactNativeHost appReactNativeHost = new AppReactNativeHost(this);

  private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
    @Override
    public boolean o() {
      return false;
    }

    @Override
    protected List<ReactPackage> h() {
      @SuppressWarnings("UnnecessaryLocalVariable")
      List<ReactPackage> packages = new PackageList(this).a();
      return packages;
    }

    @Override
    protected String f() {
      return "index";
    }
  };

  @Override
  public ReactNativeHost a() {
    return reactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // This global flag is cleared first, before SoLoader.init and before the host is touched.
    ReactFeatureFlags.useTurboModules = false;
    SoLoader.init(this, false);
    // initFlipper is empty, so this line only has the effect of evaluating a().i().
    initFlipper(this, a().i());

    FacebookSdk.Y("YOUR_APP_ID|YOUR_CLIENT_TOKEN");
    FacebookSdk.O(getApplicationContext());

    Contextor.init(this);
  }

  /** Does nothing in this build. */
  private static void initFlipper(Context context, ReactInstanceManager reactInstanceManager) {
  }
}
