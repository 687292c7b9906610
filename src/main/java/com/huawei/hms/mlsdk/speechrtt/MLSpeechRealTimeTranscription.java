/*
 * Runs long real-time speech transcription through a single shared AsrEngine, and separately
 * fetches the list of supported languages over HTTP. startRecognizing builds an engine config from
 * the optional user config and forces the duration limits to their maximum. It then creates an
 * engine whose callback turns engine results, states and errors into Bundles and codes for the
 * registered listener. getLanguages parses the server reply and posts the outcome to the
 * LanguageCallback on the main thread. The mHasStartedRecognized flag blocks a second start until
 * destroy releases the engine and clears it, so the listener should be set before starting.
 */
package com.huawei.hms.mlsdk.speechrtt;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.hms.mlsdk.asr.engine.AsrEngine;
import com.huawei.hms.mlsdk.asr.engine.AsrEngineConfig;
import com.huawei.hms.mlsdk.asr.engine.AsrError;
import com.huawei.hms.mlsdk.asr.engine.AsrResult;
import com.huawei.hms.mlsdk.asr.engine.annotation.KeepASR;
import com.huawei.hms.mlsdk.asr.engine.cloud.vo.RttSegment;
import com.huawei.hms.mlsdk.asr.engine.utils.JsonUtil;
import com.huawei.hms.mlsdk.asr.engine.utils.SmartLogger;
import com.huawei.hms.mlsdk.audio.SpeechHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

@KeepASR
public class MLSpeechRealTimeTranscription {
    private static final String TAG = "MLSpeechRealTimeTranscription";
    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * object to other threads.
     */
    private static volatile MLSpeechRealTimeTranscription instance;
    /**
     * Bound to the main looper and used only for LanguageCallback delivery, so language results
     * arrive on the main thread whatever thread runs the HTTP callback; engine callbacks are not
     * routed through it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AsrEngine mAsrEngine;
    /**
     * Set true by startRecognizing and cleared only by destroy, so after an error or the end of a
     * session, destroy must run before a new start is accepted.
     */
    private volatile boolean mHasStartedRecognized;
    private MLSpeechRealTimeTranscriptionListener mAsrListener;
    /**
     * Each getLanguages call replaces this field, and the posted runnables read it when they run,
     * so a pending result from an earlier request goes to the newest callback.
     */
    private LanguageCallback mLanguageCallback;

    private MLSpeechRealTimeTranscription() {
    }

    /**
     * The lock is taken only while instance is still null; the inner check stops two racing
     * threads from each creating an object.
     */
    public static MLSpeechRealTimeTranscription getInstance() {
        if (instance == null) {
            synchronized (MLSpeechRealTimeTranscription.class) {
                if (instance == null) {
                    instance = new MLSpeechRealTimeTranscription();
                }
            }
        }
        return instance;
    }

    /**
     * Returns a new empty list for null or empty input and skips null segments; an empty start or
     * end time becomes "0", so a segment with start "" and end "1200" yields ("0", "1200", text),
     * with the text passed through unchanged.
     */
    private ArrayList<MLSpeechRealTimeTranscriptionResult> getWordOrSentenceResult(ArrayList<RttSegment> rttSegments) {
        if (rttSegments == null || rttSegments.size() == 0) {
            return new ArrayList<>();
        }
        ArrayList<MLSpeechRealTimeTranscriptionResult> resultArrayList = new ArrayList<>();
        for (RttSegment segment : rttSegments) {
            if (segment != null) {
                String startStr = segment.getStartTime();
                if (TextUtils.isEmpty(startStr)) {
                    startStr = "0";
                }
                String endStr = segment.getEndTime();
                if (TextUtils.isEmpty(endStr)) {
                    endStr = "0";
                }
                MLSpeechRealTimeTranscriptionResult result = new MLSpeechRealTimeTranscriptionResult(startStr, endStr,
                        segment.getText());
                resultArrayList.add(result);
            }
        }
        return resultArrayList;
    }

    /**
     * If no callback is registered when the runnable runs, the error is dropped.
     */
    private void onError(final int errorCode, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mLanguageCallback) {
                    mLanguageCallback.onError(errorCode, msg);
                }
            }
        });
    }

    private void onResult(final List<String> languages) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != mLanguageCallback) {
                    mLanguageCallback.onResult(languages);
                }
            }
        });
    }

    /**
     * The engine field is nulled after destroy, so a second call only clears the flag again.
     */
    public void destroy() {
        if (mAsrEngine != null) {
            mAsrEngine.destroy();
            mAsrEngine = null;
        }
        mHasStartedRecognized = false;
    }

    /**
     * Each request ends in at most one onError or onResult call, both delivered through the
     * main-thread Handler.
     */
    public void getLanguages(LanguageCallback callback) {
        mLanguageCallback = callback;
        final List<String> languages = new ArrayList<String>();
        final long start = System.currentTimeMillis();

        OkHttpClient okHttpClient = SpeechHttpClient.getInstance().createHttpClient();
        SpeechHttpClient.getInstance().requestSpeaker(okHttpClient, "/v1/asr/languages?serviceInterface=ASR_LONG", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                SmartLogger.e(TAG, "language list unavailable:" + e.getMessage());
                onError(13202, "language list unavailable:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once here and the same string is reused for the Gson parse, the
                // JSON check and the JSONObject parse.
                String body = response.body().string();
                com.huawei.hms.mlsdk.textembedding.http.entity.Response sisResponse;
                try {
                    sisResponse = new Gson().fromJson(body, com.huawei.hms.mlsdk.textembedding.http.entity.Response.class);
                } catch (JsonParseException e) {
                    SmartLogger.e(TAG, "language list parse error.[" + body + "]");
                    onError(13203, "language list parse error.[" + body + "]");
                    return;
                }
                if (sisResponse == null) {
                    onError(13202, "Abnormal network connection.");
                    return;
                }
                String retCode = sisResponse.getRetCode();
                // A reply without a return code is reported as 13202, the same as a null parse.
                if (TextUtils.isEmpty(retCode)) {
                    SmartLogger.e(TAG, "connect failed:" + sisResponse.getRetMsg());
                    onError(13202, "Abnormal network connection.");
                    return;
                }
                // "0" is the only success path; "001001" maps to 13219 with the server message,
                // and any other code maps to 13202.
                if (retCode.equals("0")) {
                    SmartLogger.d(TAG, "language list response=" + body);
                    if (!SpeechHttpClient.getInstance().isValidJson(body)) {
                        SmartLogger.e(TAG, "language list parse error.[" + body + "]");
                        onError(13203, "language list parse error.[" + body + "]");
                    } else {
                        try {
                            // A missing "result" object throws a JSONException, which the catch
                            // below reports as 13203.
                            JSONObject jsonObject = JsonUtil.parseJson(body).getJSONObject("result");
                            JSONArray languageArr = JsonUtil.getJsonArray(jsonObject, "languages");
                            // A missing or empty languages array is an error (13203), never an
                            // empty success list; for example, {"result":{"languages":["a","b"]}}
                            // yields ["a","b"].
                            if (languageArr != null && languageArr.length() != 0) {
                                for (int index = 0; index < languageArr.length(); index++) {
                                    languages.add(languageArr.getString(index));
                                }
                                onResult(languages);
                                SmartLogger.d(TAG, "request support languages time is : " + (System.currentTimeMillis() - start));
                            } else {
                                SmartLogger.e(TAG, "Response json not contain languages");
                                onError(13203, "Response json not contain languages");
                            }
                        } catch (JSONException e) {
                            SmartLogger.e(TAG, "JSONException", e);
                            onError(13203, "JSONException" + e.getMessage());
                        }
                    }
                } else if (retCode.equals("001001")) {
                    SmartLogger.e(TAG, "Abnormal network connection.");
                    onError(13219, sisResponse.getRetMsg());
                } else {
                    SmartLogger.e(TAG, "connect failed:" + sisResponse.getRetMsg());

                    onError(13202, sisResponse.getRetMsg());
                }
            }
        });
    }

    public void setRealTimeTranscriptionListener(MLSpeechRealTimeTranscriptionListener listener) {

        mAsrListener = listener;
    }

    /**
     * @param config null for default
     */
    public void startRecognizing(MLSpeechRealTimeTranscriptionConfig config) {
        // A repeated call during an active session is logged and ignored, even if it carries a
        // different config.
        if (mHasStartedRecognized) {
            SmartLogger.w(TAG, "AsrRecognizer is processing now");
            return;
        }
        mHasStartedRecognized = true;

        SmartLogger.i(TAG, "start Recognizing");
        final AsrEngineConfig asrEngineConfig = new AsrEngineConfig();

        // With a null config, the language, punctuation, offset and scene settings keep the
        // AsrEngineConfig defaults.
        if (config != null) {
            asrEngineConfig.setLanguage(config.getLanguage());
            asrEngineConfig.setEnablePunctuation(config.isPunctuationEnable());
            asrEngineConfig.setWordTimeOffset(config.isWordTimeOffsetEnable());
            asrEngineConfig.setSentenceTimeOffset(config.isSentenceTimeOffsetEnable());
            asrEngineConfig.setScenes(config.getScenes());
        }
        asrEngineConfig.setRecognizerType(1);
        // These three durations are set to the largest int, so none of them acts as a practical
        // cap on the session.
        asrEngineConfig.setVadEndMuteDuration(Integer.MAX_VALUE);
        asrEngineConfig.setMaxAudioDuration(Integer.MAX_VALUE);
        asrEngineConfig.setVadStartMuteDuration(Integer.MAX_VALUE);
        mAsrEngine = new AsrEngine(asrEngineConfig, new AsrEngine.Callback() {
            @Override
            public void onEnergy(double energy, byte[] pcm, Bundle extraInfo) {
                if (mAsrListener != null) {
                    // Energy is narrowed from double to float for the listener.
                    mAsrListener.onVoiceDataReceived(pcm, (float) energy, extraInfo);
                }
            }

            @Override
            public void onResult(AsrResult asrResult) {
                // A result that arrives with no listener set destroys the engine and ends the
                // session.
                if (mAsrListener == null) {
                    destroy();
                    return;
                }
                Bundle result = new Bundle();
                switch (asrResult.getRetCode()) {
                    // Code 3 produces no callback, and code 4 sends a Bundle holding only
                    // RESULTS_PARTIALFINAL = true.
                    case 3:
                        break;
                    case 4:
                        result.putBoolean("RESULTS_PARTIALFINAL", true);
                        mAsrListener.onRecognizingResults(result);
                        break;
                    case 5:
                    case 8:
                        // A text result with null text is dropped without notifying the listener.
                        if (asrResult.getText() == null) {
                            SmartLogger.d(TAG, "RECOGNIZING result.getText() is null");
                            break;
                        }
                        result.putString("results_recognizing", asrResult.getText());
                        result.putBoolean("RESULTS_PARTIALFINAL", asrResult.isFinal());
                        // Both offset lists are always put in the Bundle, empty when the engine
                        // supplied none.
                        ArrayList<MLSpeechRealTimeTranscriptionResult> wordOffsetList = getWordOrSentenceResult(asrResult.getWordOffsetList());
                        ArrayList<MLSpeechRealTimeTranscriptionResult> sentenceOffsetList = getWordOrSentenceResult(asrResult.getSentenceOffsetList());
                        result.putParcelableArrayList("RESULTS_WORD_OFFSET", wordOffsetList);
                        result.putParcelableArrayList("RESULTS_SENTENCE_OFFSET", sentenceOffsetList);
                        mAsrListener.onRecognizingResults(result);
                        break;
                    default:
                        SmartLogger.w(TAG, "!!! other code -->" + asrResult.getRetCode());
                        break;
                }
            }

            /**
             * @param statusCode the status code of current state
             */
            @Override
            public void onState(int statusCode) {
                SmartLogger.d(TAG, "status code：" + statusCode);
                if (mAsrListener == null) {
                    return;
                }
                // State 1 triggers onStartListening and is then also passed to onState; state 10
                // triggers only onStartingOfSpeech and never reaches onState; every other state
                // passes straight through with an empty Bundle.
                switch (statusCode) {
                    case 1:
                        SmartLogger.d(TAG, "please start speeching");
                        mAsrListener.onStartListening();
                        mAsrListener.onState(statusCode, new Bundle());
                        break;
                    case 10:
                        SmartLogger.d(TAG, "user started to speech");
                        mAsrListener.onStartingOfSpeech();
                        break;
                    default:
                        mAsrListener.onState(statusCode, new Bundle());
                        break;
                }
            }

            @Override
            public void onError(AsrError error, String errorMsg) {
                // The message starts with ",errorMessage: " followed by the engine message, or "no
                // error message" when it has none.
                String msg = ",errorMessage: ";
                msg += error.getMessage() == null ? "no error message" : error.getMessage();
                int asrErrorCode = error.getErrorCode();
                int errorCode = translateErrorCode(asrErrorCode);
                Integer subError = error.getSubErrorCode();
                if (mAsrListener != null) {
                    // A translated 13202 is also reported as state 7 before the error callback.
                    if (errorCode == 13202) {
                        mAsrListener.onState(7, new Bundle());
                    }
                    // A sub-error overrides the code: 3022 and 4005 give 13222, 4006 gives 13223,
                    // 4007 gives 13224, and others keep the translated code. For sub-error 4006
                    // with message "x", the call is onError(13223, ",subError code:
                    // 4006,errorMessage: x").
                    if (subError != null) {
                        msg = ",subError code: " + subError + msg;
                        if (subError == 3022 || subError == 4005) {
                            mAsrListener.onError(13222, msg);
                        } else if (subError == 4006) {
                            mAsrListener.onError(13223, msg);
                        } else if (subError == 4007) {
                            mAsrListener.onError(13224, msg);
                        } else {
                            mAsrListener.onError(errorCode, msg);
                        }
                    } else {
                        mAsrListener.onError(errorCode, msg);
                    }
                }
                // Logged with the translated code even when no listener is set.
                SmartLogger.d(TAG, "onError code:" + errorCode + msg);
            }
        });
        // The field is assigned before create(), so a destroy() triggered from an engine callback
        // finds and releases this engine.
        mAsrEngine.create();
    }

    /**
     * error code conversion
     * @param asrErrorCode original error code
     * @return real error code
     */
    private int translateErrorCode(int asrErrorCode) {
        // Only 7, 40 and 44 are remapped (to 13202, 13203 and 13219); 6 and all other codes are
        // returned unchanged, so 40 becomes 13203 while 5 stays 5.
        switch (asrErrorCode) {
            case 6:
                asrErrorCode = 6;
                break;
            case 7:
                asrErrorCode = 13202;
                break;
            case 40:
                asrErrorCode = 13203;
                break;
            case 44:
                asrErrorCode = 13219;
                break;
            default:
                break;
        }
        return asrErrorCode;

    }

    @KeepASR
    public interface LanguageCallback {
        void onError(int errorCode, String errorMsg);

        void onResult(List<String> languages);
    }
}
