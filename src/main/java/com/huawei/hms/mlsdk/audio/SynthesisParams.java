/*
 * The voice settings sent with each online synthesis request.
 */
package com.huawei.hms.mlsdk.audio;

/**
 * Each setter returns this, so settings chain in one expression, e.g. new
 * SynthesisParams().setVoice(v).setSpeed(1.0f). A setting never set keeps its Java default: null
 * for voice and zero for the numbers.
 */
public class SynthesisParams {
    /**
     * The fields are package-private, so RequestJsonBuilder in the same package reads them
     * directly without getters.
     */
    String voice;
    float speed;
    int sampleRate;
    float pitch;
    int audioFormat;
    float volume;

    public SynthesisParams setVoice(String voice) {
        this.voice = voice;
        return this;
    }

    public SynthesisParams setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public SynthesisParams setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public SynthesisParams setPitch(float pitch) {
        this.pitch = pitch;
        return this;
    }

    public SynthesisParams setAudioFormat(int audioFormat) {
        this.audioFormat = audioFormat;
        return this;
    }

    public SynthesisParams setVolume(float volume) {
        this.volume = volume;
        return this;
    }
}
