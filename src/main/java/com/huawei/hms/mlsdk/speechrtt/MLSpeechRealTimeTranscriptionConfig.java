/*
 * Settings of a real-time transcription session: language, punctuation, word and sentence time
 * offsets, and the recognition scene.
 */
package com.huawei.hms.mlsdk.speechrtt;

import com.huawei.hms.mlsdk.asr.engine.annotation.KeepASR;

/**
 * Each setter and enable method returns this, so a session's settings chain in one expression;
 * each getter returns exactly what was last set, with no checks or conversion.
 */
@KeepASR
public class MLSpeechRealTimeTranscriptionConfig {
    /**
     * Stays null until setLanguage is called.
     */
    private String language;
    /**
     * The three flags default to false, so punctuation and both kinds of time offset are off
     * unless enabled.
     */
    private boolean punctuationEnable;
    private boolean wordTimeOffsetEnable;
    private boolean sentenceTimeOffsetEnable;
    /**
     * A plain string with no validation here; null until setScenes is called.
     */
    private String scenes;

    public MLSpeechRealTimeTranscriptionConfig setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * A later call overwrites the earlier choice, so passing false turns the option back off.
     */
    public MLSpeechRealTimeTranscriptionConfig enablePunctuation(boolean enable) {
        this.punctuationEnable = enable;
        return this;
    }

    public boolean isPunctuationEnable() {
        return punctuationEnable;
    }

    public MLSpeechRealTimeTranscriptionConfig enableWordTimeOffset(boolean enable) {
        this.wordTimeOffsetEnable = enable;
        return this;
    }

    public boolean isWordTimeOffsetEnable() {
        return wordTimeOffsetEnable;
    }

    public MLSpeechRealTimeTranscriptionConfig enableSentenceTimeOffset(boolean enable) {
        this.sentenceTimeOffsetEnable = enable;
        return this;
    }

    public boolean isSentenceTimeOffsetEnable() {
        return sentenceTimeOffsetEnable;
    }

    public MLSpeechRealTimeTranscriptionConfig setScenes(String scenes) {
        this.scenes = scenes;
        return this;
    }

    public String getScenes() {
        return scenes;
    }
}
