/*
 * A short recognition: the language and the audio file, Base64-encoded.
 */
package com.huawei.hms.mlsdk.aft.cloud.bo;

public class ShortAftRequest {
    private String languageCode;
    private String audio;

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }
}
