/*
 * One voice of a voice list: its name, language, and whether it runs online or on the device.
 */
package com.huawei.hms.mlsdk.tts.engine.common;

public class TtsSpeaker {
    private final String name;
    private final String language;
    private final String type;

    public TtsSpeaker(String name, String language, String type) {
        this.name = name;
        this.language = language;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getLanguage() {
        return language;
    }

    public String getType() {
        return type;
    }
}
