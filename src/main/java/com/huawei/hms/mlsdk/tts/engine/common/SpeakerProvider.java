/*
 * Collects the voice lists of the speech service: requestVoiceList asks first for the online
 * voices, then for the offline voices of modelName (each reply comes back through a
 * VoiceListCallback that calls requestVoiceList again), and then reports 0 to the listener. A reply
 * is {"retCode":"0","result":{"type":"online"|"offline","speakers":[{"name","language"}]}}. The
 * listener gets 1 for a reply it cannot use and 2 when the request failed.
 */
package com.huawei.hms.mlsdk.tts.engine.common;

import com.huawei.hms.mlsdk.audio.SpeechHttpClient;
import com.huawei.hms.mlsdk.audio.SpeechLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;

public class SpeakerProvider {
    /**
     * Every stage adds to this same list, and getSpeakers hands out the list object itself, so a
     * later round clears and refills what callers already hold.
     */
    final List<TtsSpeaker> speakers = new ArrayList<>();

    private final String modelName;

    /**
     * Counts the requestVoiceList calls of one round: 1 sends the online request, 2 sends the
     * offline request, and 3 ends the round. Any non-zero result resets it to 0.
     */
    private int stage = 0;

    public SpeakerProvider(String modelName) {
        this.modelName = modelName;
    }

    public List<TtsSpeaker> getSpeakers() {
        return speakers;
    }

    public void requestVoiceList(VoiceListListener listener, OkHttpClient httpClient) {
        // The stage is raised before the request is chosen. From 0, the first call makes it 1 and
        // asks for online voices. The reply's callback calls again, making it 2 for offline
        // voices. The next call makes it 3 and reports 0.
        stage++;
        if (stage == 1) {
            // Only the first stage clears the list, so offline voices are appended after the
            // online ones of the same round.
            speakers.clear();
            SpeechHttpClient.getInstance().requestSpeaker(httpClient, "/v1/tts/speakers",
                    new VoiceListCallback(this, resetOnError(listener), httpClient));
        } else if (stage == 2) {
            SpeechHttpClient.getInstance().requestOfflineSpeaker(modelName, httpClient, "/v1/tts/speakers/offline",
                    new VoiceListCallback(this, resetOnError(listener), httpClient));
        } else {
            // Going back to 0 lets the next call start a fresh round with the online request.
            stage = 0;
            if (listener != null) {
                listener.onResult(0);
            }
        }
    }

    /**
     * Wraps the caller's listener so that a code of 1 or 2 resets the stage before the caller
     * hears it. A code of 0 is passed on without a reset.
     */
    private VoiceListListener resetOnError(final VoiceListListener listener) {
        return new VoiceListListener() {
            @Override
            public void onResult(int code) {
                if (code != 0) {
                    stage = 0;
                }
                if (listener != null) {
                    listener.onResult(code);
                }
            }
        };
    }

    void onRequestFailed(IOException e, VoiceListListener listener) {
        SpeechLog.error("SpeakerProvider", "Voice list request failed: " + e.getMessage());
        // The stage is reset here as well, so a failed request does not leave the next call stuck
        // at the offline stage or at the end of a round.
        stage = 0;
        if (listener != null) {
            listener.onResult(2);
        }
    }

    boolean addOnlineSpeakers(String json) {
        // A reply whose retCode is not "0", or whose type is not "online", adds nothing and gives
        // false.
        if (!isSpeakerList("online", json)) {
            return false;
        }
        speakers.addAll(parseSpeakers(json));
        return true;
    }

    boolean isSpeakerList(String type, String json) {
        try {
            JSONObject reply = new JSONObject(json);
            return "0".equals(reply.optString("retCode"))
                    && type.equals(reply.getJSONObject("result").optString("type"));
        } catch (JSONException e) {
            return false;
        }
    }

    List<TtsSpeaker> parseSpeakers(String json) {
        List<TtsSpeaker> result = new ArrayList<>();
        try {
            JSONObject list = new JSONObject(json).getJSONObject("result");
            JSONArray array = list.getJSONArray("speakers");
            // A parse error ends the loop, but the speakers read before it are still returned. For
            // example, a missing "name" in the third entry returns the first two.
            for (int i = 0; i < array.length(); i++) {
                JSONObject speaker = array.getJSONObject(i);
                // Only "name" is required; a missing "language" gives an empty string. Every
                // speaker takes the list's type.
                result.add(new TtsSpeaker(speaker.getString("name"), speaker.optString("language"),
                        list.getString("type")));
            }
        } catch (JSONException e) {
            SpeechLog.error("SpeakerProvider", "Voice list parse error: " + e.getMessage());
        }
        return result;
    }

    public interface VoiceListListener {
        void onResult(int code);
    }
}
