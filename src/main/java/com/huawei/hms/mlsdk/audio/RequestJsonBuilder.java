/*
 * Builds the JSON body of an online synthesis request from its text and language and the voice
 * settings.
 */
package com.huawei.hms.mlsdk.audio;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestJsonBuilder {
    private final SynthesisRequest request;
    private final SynthesisParams params;

    public RequestJsonBuilder(SynthesisRequest request, SynthesisParams params) {
        this.request = request;
        this.params = params;
    }

    public JSONObject build() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("text", request.text);
        json.put("language", request.language);
        json.put("voice", params.voice);
        json.put("speed", params.speed);
        json.put("sampleRate", params.sampleRate);
        json.put("pitch", params.pitch);
        json.put("volume", params.volume);
        json.put("audioFormat", params.audioFormat);
        return json;
    }
}
