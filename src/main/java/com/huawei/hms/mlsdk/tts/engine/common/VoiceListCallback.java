/*
 * Handles the HTTP reply to a voice-list request made for a SpeakerProvider. A network failure
 * hands the exception and listener to onRequestFailed. On a reply, the body is checked twice: if the
 * addOnlineSpeakers check passes, requestVoiceList is issued again with the same listener and HTTP
 * client. If the isSpeakerList check for "offline" passes, the parsed speakers are appended first
 * and then the same request is issued. Otherwise the raw JSON is logged and the listener receives
 * 1.
 */
package com.huawei.hms.mlsdk.tts.engine.common;

import com.huawei.hms.mlsdk.audio.SpeechLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

class VoiceListCallback implements Callback {

    final SpeakerProvider client;

    final SpeakerProvider.VoiceListListener callback;

    final OkHttpClient response;

    VoiceListCallback(SpeakerProvider ttsClient, SpeakerProvider.VoiceListListener voiceListListener, OkHttpClient httpClient) {
        this.client = ttsClient;
        this.callback = voiceListListener;
        this.response = httpClient;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.client.onRequestFailed(e, this.callback);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // OkHttp lets a body be read only once, so the string is kept for every check below.
        String voiceJson = response.body().string();
        if (this.client.addOnlineSpeakers(voiceJson)) {
            client.requestVoiceList(this.callback, this.response);
            return;
        }

        if (this.client.isSpeakerList("offline", voiceJson)) {
            this.client.speakers.addAll(this.client.parseSpeakers(voiceJson));
            client.requestVoiceList(this.callback, this.response);
            return;
        }

        SpeechLog.error("SpeakerProvider", "Use default List; Voice list parse error.[" + voiceJson + "]");
        if (this.callback != null) {
            this.callback.onResult(1);
        }
    }
}
