/*
 * Stand-in for the speech SDK's host and voice helpers. isHmsCore tells whether the app running the
 * SDK is HMS Core itself (package com.huawei.hwid); normalizeVoice passes the voice name on
 * trimmed (the platform's voice alias table is not here); isChunkedAudio names the voices whose
 * audio comes as overlapping chunks, none here (the local service sends PCM segments).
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

    public static String normalizeVoice(String voice) {
        return voice == null ? null : voice.trim();
    }

    public static boolean isChunkedAudio(String voice) {
        return false;
    }
}
