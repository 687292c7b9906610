/*
 * Receives what a real-time transcription session reports: audio frames with their energy,
 * recognition results (a Bundle), the start of listening and of speech, states and errors.
 */
package com.huawei.hms.mlsdk.speechrtt;

import android.os.Bundle;

import com.huawei.hms.mlsdk.asr.engine.annotation.KeepASR;

@KeepASR
public interface MLSpeechRealTimeTranscriptionListener {
    void onVoiceDataReceived(byte[] data, float energy, Bundle bundle);

    void onRecognizingResults(Bundle partialResults);

    void onStartListening();

    void onStartingOfSpeech();

    void onState(int state, Bundle params);

    void onError(int error, String errorMessage);
}
