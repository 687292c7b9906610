/*
 * Stand-in for the ML platform's analytics provider: begins and ends records and runs named
 * timers, logging them instead of reporting them.
 */
package com.huawei.hms.mlkit.common.ha;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance. A reported timer logs the milliseconds since initTimer, and logBegin
 * ignores its arguments and returns an empty record.
 */
public class HianalyticsLogProvider {
    private static final String TAG = "HianalyticsLogProvider";
    private static final HianalyticsLogProvider INSTANCE = new HianalyticsLogProvider();
    private final Map<String, Long> timers = new HashMap<>();

    public static HianalyticsLogProvider getInstance() {
        return INSTANCE;
    }

    public synchronized void initTimer(String name) {
        timers.put(name, System.currentTimeMillis());
    }

    public synchronized void reportAndCancelTimer(String name) {
        Long start = timers.remove(name);
        if (start != null) {
            Log.i(TAG, name + " ran " + (System.currentTimeMillis() - start) + " ms");
        }
    }

    public HianalyticsLog logBegin(Context context, Bundle bundle) {
        return new HianalyticsLog();
    }

    public void logEnd(HianalyticsLog log) {
        Log.i(TAG, "end " + log.apiName + "/" + log.moduleName + " " + log.apkVersion);
    }
}
