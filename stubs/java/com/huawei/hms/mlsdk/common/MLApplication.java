/*
 * Stand-in for the ML SDK's application object: the app context (set with initialize, else the one
 * util.Contextor holds since the app's start), the app setting, an authorization token and the
 * bundle of app data passed to on-device modules.
 */
package com.huawei.hms.mlsdk.common;

import android.content.Context;
import android.os.Bundle;

import util.Contextor;

public class MLApplication {
  private static final MLApplication INSTANCE = new MLApplication();

  private Context appContext;
  private MLApplicationSetting appSetting;
  private String authorizationToken;

  public static MLApplication getInstance() {
    return INSTANCE;
  }

  public static MLApplication initialize(Context context) {
    INSTANCE.appContext = context.getApplicationContext();
    return INSTANCE;
  }

  public Context getAppContext() {
    return appContext != null ? appContext : Contextor.get();
  }

  public MLApplicationSetting getAppSetting() {
    return appSetting;
  }

  public void setAppSetting(MLApplicationSetting appSetting) {
    this.appSetting = appSetting;
  }

  public String getAuthorizationToken() {
    return authorizationToken;
  }

  public void setAuthorizationToken(String authorizationToken) {
    this.authorizationToken = authorizationToken;
  }

  public Bundle toBundle() {
    MLApplicationSetting setting =
        appSetting != null ? appSetting : MLApplicationSetting.fromResource(getAppContext());
    Bundle bundle = new Bundle();
    bundle.putString("appid", setting.getAppId());
    bundle.putString("packagename", setting.getPackageName());
    bundle.putString("mlsdkversion", setting.getMLSdkVersion());
    return bundle;
  }
}
