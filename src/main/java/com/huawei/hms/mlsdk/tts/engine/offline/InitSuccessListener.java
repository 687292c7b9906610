/*
 * Receives the success of the background client initialization started in setConfig. It records
 * readyTime, logs the time elapsed since the engine's startTime, and signals readyCondition under
 * the lock so a waiting startSynthesis proceeds. Later calls that see readyTime before the current
 * time skip the wait.
 */
package com.huawei.hms.mlsdk.tts.engine.offline;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.audio.SpeechLog;

class InitSuccessListener implements OnSuccessListener<Void> {

    final SynthesisEngineOffline engine;

    InitSuccessListener(SynthesisEngineOffline synthesisEngineOffline) {
        this.engine = synthesisEngineOffline;
    }

    @Override
    public void onSuccess(Void v) {
        engine.readyTime = System.currentTimeMillis();
        SpeechLog.debug("SynthesisEngine", engine.config.getSpeaker()+" initialize duration:" + (engine.readyTime - engine.startTime) + "ms");
        engine.lock.lock();
        try {
            engine.readyCondition.signal();
        } finally {
            engine.lock.unlock();
        }
    }
}
