/*
 * Releases the on-device TTS module: its engine is freed and the shared client dropped.
 */
package com.huawei.hms.mlsdk.tts.client;

public final class TtsClientHelper {
    private TtsClientHelper() {
    }

    public static void release() {
        TtsClientFactory.release();
    }
}
