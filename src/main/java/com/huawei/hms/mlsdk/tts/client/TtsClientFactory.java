/*
 * Hands out the client of the on-device TTS module that serves a speaker or model name. The
 * module in this app (TtsImpl) serves every on-device speaker, so all names share one client
 * until TtsClientHelper.release drops it.
 */
package com.huawei.hms.mlsdk.tts.client;

import com.huawei.hms.mlkit.tts.bee.TtsImpl;

public final class TtsClientFactory {
    private static TtsClient client;

    private TtsClientFactory() {
    }

    public static synchronized TtsClient getClient(String name) {
        if (client == null) {
            client = new TtsClient(TtsImpl.getInstance());
        }
        return client;
    }

    static synchronized void release() {
        if (client != null) {
            client.destroy();
            client = null;
        }
    }
}
