/*
 * Tells whether the client runs inside HMS Core itself (package com.huawei.hwid) rather than in
 * an app.
 */
package com.huawei.hms.mlsdk.audio;

import android.content.Context;

import com.huawei.hms.mlsdk.common.MLApplication;

public final class HmsCoreUtils {
    private HmsCoreUtils() {
    }

    public static boolean isHmsCore() {
        Context context = MLApplication.getInstance().getAppContext();
        return context != null && "com.huawei.hwid".equals(context.getPackageName());
    }
}
