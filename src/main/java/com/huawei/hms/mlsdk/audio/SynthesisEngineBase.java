/*
 * The base of the online and offline synthesis engines: the engine config, the listener, the ids
 * of cancelled requests, and the two ways results leave an engine, sendEvent (start 0, finish 1,
 * text range 2, with a Bundle) and sendAudio (a piece of audio of a request).
 */
package com.huawei.hms.mlsdk.audio;

import android.os.Bundle;

import com.huawei.hms.mlsdk.tts.engine.common.TtsEngineConfig;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class SynthesisEngineBase {
    public TtsEngineConfig config;

    protected SynthesisEngineListener listener;

    protected final Set<String> cancelledTexts = ConcurrentHashMap.newKeySet();

    public void setListener(SynthesisEngineListener listener) {
        this.listener = listener;
    }

    public abstract void setConfig(TtsEngineConfig config);

    public abstract void startSpeechSynthesis(SynthesisRequestInfo request);

    public abstract void stopSpeechSynthesis();

    public void release() {
    }

    protected boolean isCancelled(String requestId) {
        return cancelledTexts.contains(requestId);
    }

    protected void sendEvent(String requestId, int eventId, Bundle bundle) {
        if (listener != null) {
            listener.onEvent(requestId, eventId, bundle);
        }
    }

    protected void sendAudio(SynthesisRequestInfo request, byte[] audio, int audioFormat, int startIndex,
                             int endIndex, int index) {
        if (listener != null) {
            listener.onAudioAvailable(request.getRequestId(), audio, audioFormat, startIndex, endIndex, index);
        }
    }
}
