/*
 * Stand-in for the ML SDK's app setting, read in a real app from the app's agconnect file. Here the
 * service URL comes from the setting "ml.service.url" (a system property pointing at this machine,
 * set by whoever starts the local cloud stand-in); the app id from "ml.app.id".
 */
package com.huawei.hms.mlsdk.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MLApplicationSetting {
  public static final String SERVICE_URL_SETTING = "ml.service.url";

  private final String appId;
  private final String packageName;
  private final List<String> serviceUrls;

  private MLApplicationSetting(String appId, String packageName, List<String> serviceUrls) {
    this.appId = appId;
    this.packageName = packageName;
    this.serviceUrls = serviceUrls;
  }

  public static MLApplicationSetting fromResource(Context context) {
    List<String> urls = new ArrayList<>();
    String url = System.getProperty(SERVICE_URL_SETTING);
    if (url != null && !url.isEmpty()) {
      urls.add(url);
    }
    String packageName = context != null ? context.getPackageName() : null;
    return new MLApplicationSetting(System.getProperty("ml.app.id", "0"), packageName, urls);
  }

  public String getAppId() {
    return appId;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getMLSdkVersion() {
    return "3.12.0.300";
  }

  public String getCertFingerprint() {
    return "";
  }

  public List<String> getMLServiceUrls() {
    return serviceUrls;
  }
}
