/*
 * Looks up the level of a named on-device TTS model. It gets a client from the factory,
 * initializes it with no options and asks it for the level. It returns -1 when the name is null or
 * empty, or when any RuntimeException is thrown, which is logged.
 */
package com.huawei.hms.mlsdk.tts.download.utils;

import android.text.TextUtils;

import com.huawei.hms.mlkit.tts.common.TtsOptionsParcel;
import com.huawei.hms.mlsdk.audio.SpeechLog;
import com.huawei.hms.mlsdk.tts.client.TtsClient;
import com.huawei.hms.mlsdk.tts.client.TtsClientFactory;
import com.huawei.hms.mlsdk.tts.engine.annotation.KeepTTS;

public class ModelLevelUtils {
    @KeepTTS
    public static int getModelLevel(String modelName) {
        TtsClient client;
        int level = -1;
        try {
            if (!TextUtils.isEmpty(modelName)) {
                client = TtsClientFactory.getClient(modelName);
                // The options parcel is null, so the level is read without any speaker, speed or
                // model path being passed in.
                client.initialize((TtsOptionsParcel) null);
                level = client.getModelLevel();
                SpeechLog.info("ModelLevelUtils", "get model level==" + level);
            }
        } catch (RuntimeException e) {
            SpeechLog.error("ModelLevelUtils", "getRemoteOnDeviceTts exception:" + e.getMessage());
        }
        return level;
    }
}
