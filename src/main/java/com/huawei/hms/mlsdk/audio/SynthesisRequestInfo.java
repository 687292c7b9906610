/*
 * One synthesis request: its id, the text, its language and speaker, whether the caller plays the
 * audio itself, and whether it may run alongside other requests.
 */
package com.huawei.hms.mlsdk.audio;

public class SynthesisRequestInfo {
    private final String requestId;
    private final String text;
    private final String language;
    private final String speaker;
    private final boolean playExternal;
    private final boolean concurrent;

    public SynthesisRequestInfo(String requestId, String text, String language, String speaker,
                                boolean playExternal, boolean concurrent) {
        this.requestId = requestId;
        this.text = text;
        this.language = language;
        this.speaker = speaker;
        this.playExternal = playExternal;
        this.concurrent = concurrent;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getText() {
        return text;
    }

    public String getLanguage() {
        return language;
    }

    public String getSpeaker() {
        return speaker;
    }

    public boolean isPlayExternal() {
        return playExternal;
    }

    public boolean isConcurrent() {
        return concurrent;
    }
}
