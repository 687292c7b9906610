/*
 * Stand-in for the platform's analytics reporter: instead of sending events it writes each call's
 * module, API, version and duration to the log.
 */
package com.huawei.hms.mlkit.common.ha;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HianalyticsLogProvider {
  private static final HianalyticsLogProvider INSTANCE = new HianalyticsLogProvider();
  private static final String TAG = "HianalyticsLogProvider";

  private final Map<String, Long> timers = new ConcurrentHashMap<>();

  private HianalyticsLogProvider() {}

  public static HianalyticsLogProvider getInstance() {
    return INSTANCE;
  }

  public void initTimer(String module) {
    timers.put(module, System.currentTimeMillis());
  }

  public HianalyticsLog logBegin(Context context, Bundle appInfo) {
    HianalyticsLog log = new HianalyticsLog();
    log.begin = System.currentTimeMillis();
    return log;
  }

  public void logEnd(HianalyticsLog log) {
    Log.i(TAG, log.moduleName + "/" + log.apiName + " " + log.apkVersion + ": "
        + (System.currentTimeMillis() - log.begin) + " ms");
  }

  public void reportAndCancelTimer(String module) {
    Long start = timers.remove(module);
    if (start != null) {
      Log.i(TAG, module + " timer: " + (System.currentTimeMillis() - start) + " ms");
    }
  }
}
