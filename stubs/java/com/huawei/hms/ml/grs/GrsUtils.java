/*
 * Stand-in for the platform's service-URL lookup (GRS): answers with the service URLs of the app
 * setting, i.e. the "ml.service.url" setting that points at this machine.
 */
package com.huawei.hms.ml.grs;

import android.content.Context;

import com.huawei.hms.mlsdk.common.MLApplicationSetting;

import java.util.ArrayList;
import java.util.List;

public final class GrsUtils {
  private GrsUtils() {}

  public static List<String> getUrls(Context context, boolean forceRefresh) {
    return new ArrayList<>(MLApplicationSetting.fromResource(context).getMLServiceUrls());
  }

  /** Puts "https://" before each address that names no scheme. */
  public static List<String> addHttpsHeaders(List<String> urls) {
    List<String> result = new ArrayList<>();
    for (String url : urls) {
      result.add(url.contains("://") ? url : "https://" + url);
    }
    return result;
  }
}
