/*
 * Receives the audio the on-device TTS module renders: 16-bit PCM bytes and the start and end of
 * the text range they belong to.
 */
package com.huawei.hms.mlsdk.tts.engine.offline;

public interface AudioDataListener {
    void onAudioData(byte[] data, int start, int end);
}
