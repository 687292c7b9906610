/*
 * Receives the failure of the background client initialization started in setConfig. It logs the
 * message and signals the engine's readyCondition under its lock, so a waiting startSynthesis
 * resumes while readyTime stays 0.
 */
package com.huawei.hms.mlsdk.tts.engine.offline;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.mlsdk.audio.SpeechLog;

class InitFailureListener implements OnFailureListener {

    final SynthesisEngineOffline engine;

    InitFailureListener(SynthesisEngineOffline synthesisEngineOffline) {
        this.engine = synthesisEngineOffline;
    }

    @Override
    public void onFailure(Exception e) {
        SpeechLog.debug("SynthesisEngine",
            "Exception:" + e.getMessage());
        engine.skipInit();
    }
}
