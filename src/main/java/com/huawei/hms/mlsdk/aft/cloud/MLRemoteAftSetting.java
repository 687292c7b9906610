/*
 * Settings of one recognition: the language of the audio, e.g. "zh" or "en-US".
 */
package com.huawei.hms.mlsdk.aft.cloud;

public class MLRemoteAftSetting {
    private final String languageCode;

    public MLRemoteAftSetting(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }
}
