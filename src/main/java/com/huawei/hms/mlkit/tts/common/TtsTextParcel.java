/*
 * A text the client asks the module to speak, with its task id, language and speaker.
 */
package com.huawei.hms.mlkit.tts.common;

public class TtsTextParcel {
    public final String taskId;
    public final String text;
    public final String language;
    public final String speaker;

    public TtsTextParcel(String taskId, String text, String language, String speaker) {
        this.taskId = taskId;
        this.text = text;
        this.language = language;
        this.speaker = speaker;
    }
}
