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

    /**
     * The voice name as the service knows it: the name trimmed (the platform's table of voice
     * aliases is not part of the client).
     */
    public static String normalizeVoice(String voice) {
        return voice == null ? null : voice.trim();
    }

    /**
     * Whether the voice's audio comes as chunks that overlap the previous one; the voices of the
     * service here send plain PCM segments.
     */
    public static boolean isChunkedAudio(String voice) {
        return false;
    }
}
