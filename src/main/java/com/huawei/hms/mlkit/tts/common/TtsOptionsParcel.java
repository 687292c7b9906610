/*
 * The options the client initializes the module with: the client's bundle, speaker (person),
 * language, speed, volume, sample rate, and the folder holding the model files (backPath).
 */
package com.huawei.hms.mlkit.tts.common;

import android.os.Bundle;

public class TtsOptionsParcel {
    public final Bundle bundle;
    public final String person;
    public final String language;
    public final float speed;
    public final float volume;
    public final int sampleRate;
    public final String frontPath;
    public final String backPath;

    public TtsOptionsParcel(Bundle bundle, String person, String language, float speed, float volume,
                            int sampleRate, String frontPath, String backPath) {
        this.bundle = bundle;
        this.person = person;
        this.language = language;
        this.speed = speed;
        this.volume = volume;
        this.sampleRate = sampleRate;
        this.frontPath = frontPath;
        this.backPath = backPath;
    }
}
