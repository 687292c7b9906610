/*
 * The text and language of one online synthesis request.
 */
package com.huawei.hms.mlsdk.audio;

public class SynthesisRequest {
    final String text;
    final String language;

    public SynthesisRequest(String text, String language) {
        this.text = text;
        this.language = language;
    }
}
