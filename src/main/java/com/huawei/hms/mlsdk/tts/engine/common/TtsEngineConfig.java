/*
 * Settings of a synthesis engine: speaker, language, speed, volume, pitch, sample rate, audio
 * format (2 = 16-bit PCM, the default) and the path of the speaker's on-device model.
 */
package com.huawei.hms.mlsdk.tts.engine.common;

public class TtsEngineConfig {
    private String speaker;
    private String language;
    private float speed;
    private float volume;
    private float pitch;
    /**
     * Stays 0 until it is set, as speed, volume and pitch stay 0.0f.
     */
    private int sampleRate;
    /**
     * There is no setter for this field, so every config reports format 2.
     */
    private int audioFormat = 2;
    private String modelPath;

    /**
     * Returns this so the setters can be chained. updatePerson changes the same field on an
     * existing config without returning anything.
     */
    public TtsEngineConfig setPerson(String person) {
        this.speaker = person;
        return this;
    }

    public void updatePerson(String person) {
        this.speaker = person;
    }

    public String getSpeaker() {
        return speaker;
    }

    public TtsEngineConfig setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getLanguage() {
        return language;
    }

    public TtsEngineConfig setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public float getSpeed() {
        return speed;
    }

    public TtsEngineConfig setVolume(float volume) {
        this.volume = volume;
        return this;
    }

    public float getVolume() {
        return volume;
    }

    public TtsEngineConfig setPitch(float pitch) {
        this.pitch = pitch;
        return this;
    }

    public float getPitch() {
        return pitch;
    }

    public TtsEngineConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getAudioFormat() {
        return audioFormat;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be placed inside a setter chain.
     */
    public void setModelPath(String modelPath) {
        this.modelPath = modelPath;
    }

    public String getModelPath() {
        return modelPath;
    }
}
