/*
 * Receives what a synthesis engine reports for each request id: its start and end, errors and
 * warnings with their codes, events (start 0, finish 1, text range 2) and audio pieces.
 */
package com.huawei.hms.mlsdk.audio;

import android.os.Bundle;

public interface SynthesisEngineListener {
    void onTaskStart(String requestId);

    void onTaskEnd(String requestId);

    void onError(String requestId, int errorCode, String errorMessage);

    void onWarning(String requestId, int warningCode, String warningMessage);

    void onEvent(String requestId, int eventId, Bundle bundle);

    void onAudioAvailable(String requestId, byte[] audio, int audioFormat, int startIndex, int endIndex, int index);
}
