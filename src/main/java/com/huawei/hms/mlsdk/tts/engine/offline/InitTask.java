/*
 * Initializes the engine's TTS client with the options in the background; a result other than 0
 * fails the task, which InitFailureListener then receives. On success the engine is marked
 * initialized, so release frees the module.
 */
package com.huawei.hms.mlsdk.tts.engine.offline;

import com.huawei.hms.mlkit.tts.common.TtsOptionsParcel;

import java.util.concurrent.Callable;

class InitTask implements Callable<Void> {
    private final SynthesisEngineOffline engine;

    private final TtsOptionsParcel options;

    InitTask(SynthesisEngineOffline engine, TtsOptionsParcel options) {
        this.engine = engine;
        this.options = options;
    }

    @Override
    public Void call() throws Exception {
        int result = engine.ttsClient.initialize(options);
        if (result != 0) {
            throw new IllegalStateException("TTS client initialize returned " + result);
        }
        engine.initialized = true;
        return null;
    }
}
