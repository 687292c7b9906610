/*
 * Stand-in for the speech recognizer's session settings (read by the AsrEngine stand-in).
 */
package com.huawei.hms.mlsdk.asr.engine;

/**
 * Plain setters over package-private fields. AsrEngine reads only language, wordTimeOffset and
 * sentenceTimeOffset, so the other settings have no effect here.
 */
public class AsrEngineConfig {
    String language;
    boolean enablePunctuation;
    boolean wordTimeOffset;
    boolean sentenceTimeOffset;
    String scenes;
    int recognizerType;
    int vadStartMuteDuration;
    int vadEndMuteDuration;
    int maxAudioDuration;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setEnablePunctuation(boolean enablePunctuation) {
        this.enablePunctuation = enablePunctuation;
    }

    public void setWordTimeOffset(boolean wordTimeOffset) {
        this.wordTimeOffset = wordTimeOffset;
    }

    public void setSentenceTimeOffset(boolean sentenceTimeOffset) {
        this.sentenceTimeOffset = sentenceTimeOffset;
    }

    public void setScenes(String scenes) {
        this.scenes = scenes;
    }

    public void setRecognizerType(int recognizerType) {
        this.recognizerType = recognizerType;
    }

    public void setVadStartMuteDuration(int vadStartMuteDuration) {
        this.vadStartMuteDuration = vadStartMuteDuration;
    }

    public void setVadEndMuteDuration(int vadEndMuteDuration) {
        this.vadEndMuteDuration = vadEndMuteDuration;
    }

    public void setMaxAudioDuration(int maxAudioDuration) {
        this.maxAudioDuration = maxAudioDuration;
    }
}
