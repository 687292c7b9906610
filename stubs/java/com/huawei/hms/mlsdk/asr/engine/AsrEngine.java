/*
 * Stand-in for the speech recognizer: the microphone and the streaming cloud recognizer.
 * The microphone hears the audio file named by the setting "ml.asr.audio" (a WAV file with 16-bit
 * mono PCM, or raw 16-bit mono PCM at 16 kHz). create() opens the session on its own thread: the
 * service at the service URL must list the session's language among its ASR_LONG languages
 * (error 7 when it cannot be reached, 40 when it refuses the language, 6 when the file cannot be
 * read). It then reports state 1 (listening) and reads the file in 20 ms frames: the energy (RMS)
 * of every frame, state 10 at the first voiced frame (RMS of 500 or more), a result with code 5
 * (the sentence so far, not final) after each word, and one with code 8 (final) after 600 ms of
 * silence or at the end of the file. A word is a run of voiced frames with gaps under 100 ms; its
 * text is its frequency estimated from the zero crossings, e.g. "440hz". destroy() stops it.
 */
package com.huawei.hms.mlsdk.asr.engine;

import android.os.Bundle;

import com.huawei.hms.ml.grs.GrsUtils;
import com.huawei.hms.mlsdk.asr.engine.cloud.vo.RttSegment;
import com.huawei.hms.mlsdk.common.MLApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Each session runs once on its own daemon thread: the language check against the first service
 * URL, then decoding the audio file, then a frame-by-frame pass that calls the callback from that
 * thread. destroy() only sets a flag, checked before each frame, before errors and before the
 * closing result.
 */
public class AsrEngine {
    public static final String AUDIO_SETTING = "ml.asr.audio";

    private static final int VOICED_RMS = 500;
    private static final int WORD_GAP_MS = 100;
    private static final int SENTENCE_GAP_MS = 600;

    private final AsrEngineConfig config;
    private final Callback callback;
    private volatile boolean destroyed;

    public AsrEngine(AsrEngineConfig config, Callback callback) {
        this.config = config;
        this.callback = callback;
    }

    public void create() {
        Thread thread = new Thread(this::run, "AsrEngine");
        thread.setDaemon(true);
        thread.start();
    }

    public void destroy() {
        destroyed = true;
    }

    private void run() {
        String refusal;
        try {
            refusal = openSession();
        } catch (IOException | RuntimeException e) {
            error(new AsrError(7, null, "service unreachable: " + e.getMessage()));
            return;
        }
        if (refusal != null) {
            error(new AsrError(40, null, refusal));
            return;
        }
        short[] samples;
        int sampleRate;
        try {
            byte[] file = Files.readAllBytes(Paths.get(System.getProperty(AUDIO_SETTING, "")));
            ByteBuffer pcm = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
            sampleRate = 16000;
            // Only a file that starts with RIFF is parsed as WAV; anything else is taken as raw 16
            // kHz samples, and an odd trailing byte is dropped.
            if (file.length >= 12 && new String(file, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")) {
                pcm.position(12);
                int dataLength = -1;
                while (pcm.remaining() >= 8 && dataLength < 0) {
                    String id = new String(file, pcm.position(), 4, StandardCharsets.US_ASCII);
                    pcm.position(pcm.position() + 4);
                    int size = pcm.getInt();
                    if (id.equals("fmt ")) {
                        int start = pcm.position();
                        // Checks format tag 1 and then channel count 1; the sample rate follows,
                        // and bits per sample sits 14 bytes into the chunk.
                        if (pcm.getShort() != 1 || pcm.getShort() != 1) {
                            throw new IOException("not mono PCM");
                        }
                        sampleRate = pcm.getInt();
                        pcm.position(start + 14);
                        if (pcm.getShort() != 16) {
                            throw new IOException("not 16-bit PCM");
                        }
                        pcm.position(start + size);
                    } else if (id.equals("data")) {
                        // A data chunk that claims more bytes than the file holds is cut to what
                        // remains.
                        dataLength = Math.min(size, pcm.remaining());
                    } else {
                        pcm.position(pcm.position() + size);
                    }
                }
                if (dataLength < 0) {
                    throw new IOException("no data chunk");
                }
                pcm.limit(pcm.position() + dataLength);
            }
            samples = new short[pcm.remaining() / 2];
            pcm.asShortBuffer().get(samples);
        } catch (IOException | RuntimeException e) {
            error(new AsrError(6, null, "audio source failed: " + e.getMessage()));
            return;
        }
        listen(samples, sampleRate);
    }

    /** Asks the service for its languages; null when it takes the session's language. */
    private String openSession() throws IOException {
        List<String> urls = GrsUtils.getUrls(MLApplication.getInstance().getAppContext(), false);
        if (urls.isEmpty()) {
            throw new IOException("no service URL");
        }
        String base = urls.get(0).endsWith("/") ? urls.get(0) : urls.get(0) + "/";
        HttpURLConnection connection =
                (HttpURLConnection) new URL(base + "v1/asr/languages?serviceInterface=ASR_LONG").openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            JSONArray languages = new JSONObject(body.toString("UTF-8")).getJSONObject("result").getJSONArray("languages");
            for (int i = 0; i < languages.length(); i++) {
                if (languages.getString(i).equals(config.language)) {
                    return null;
                }
            }
            return "language not supported: " + config.language;
        } catch (org.json.JSONException e) {
            throw new IOException(e.getMessage());
        } finally {
            connection.disconnect();
        }
    }

    private void listen(short[] samples, int sampleRate) {
        if (destroyed) {
            return;
        }
        callback.onState(1);
        int frame = sampleRate / 50;
        int msPerFrame = 20;
        boolean speechStarted = false;
        List<RttSegment> words = new ArrayList<>();
        int wordStart = -1;
        int lastVoiced = -1;
        int crossings = 0;
        int voicedMs = 0;
        for (int offset = 0; offset < samples.length && !destroyed; offset += frame) {
            int end = Math.min(samples.length, offset + frame);
            double sum = 0;
            ByteBuffer bytes = ByteBuffer.allocate((end - offset) * 2).order(ByteOrder.LITTLE_ENDIAN);
            for (int i = offset; i < end; i++) {
                sum += (double) samples[i] * samples[i];
                bytes.putShort(samples[i]);
            }
            double rms = Math.sqrt(sum / (end - offset));
            int time = offset / frame * msPerFrame;
            callback.onEnergy(rms, bytes.array(), new Bundle());
            if (rms >= VOICED_RMS) {
                if (!speechStarted) {
                    speechStarted = true;
                    callback.onState(10);
                }
                if (wordStart < 0) {
                    wordStart = time;
                    crossings = 0;
                    voicedMs = 0;
                }
                for (int i = Math.max(offset, 1); i < end; i++) {
                    if ((samples[i - 1] < 0) != (samples[i] < 0)) {
                        crossings++;
                    }
                }
                voicedMs += msPerFrame;
                lastVoiced = time + msPerFrame;
            } else if (wordStart >= 0 && time - lastVoiced >= WORD_GAP_MS) {
                words.add(word(wordStart, lastVoiced, crossings, voicedMs));
                wordStart = -1;
                callback.onResult(result(5, words, false));
            } else if (wordStart < 0 && !words.isEmpty() && time - lastVoiced >= SENTENCE_GAP_MS) {
                callback.onResult(result(8, words, true));
                words = new ArrayList<>();
            }
        }
        if (destroyed) {
            return;
        }
        if (wordStart >= 0) {
            words.add(word(wordStart, lastVoiced, crossings, voicedMs));
        }
        if (!words.isEmpty()) {
            callback.onResult(result(8, words, true));
        }
    }

    private static RttSegment word(int start, int end, int crossings, int voicedMs) {
        // Two crossings make one cycle, rounded to 10 Hz: 880 crossings in 1000 voiced ms give
        // 440, so "440hz".
        long hertz = Math.round(crossings * 1000.0 / 2 / voicedMs / 10) * 10;
        return new RttSegment(String.valueOf(start), String.valueOf(end), hertz + "hz");
    }

    private AsrResult result(int code, List<RttSegment> words, boolean isFinal) {
        StringBuilder text = new StringBuilder();
        for (RttSegment word : words) {
            text.append(text.length() == 0 ? "" : " ").append(word.getText());
        }
        ArrayList<RttSegment> sentence = new ArrayList<>();
        sentence.add(new RttSegment(words.get(0).getStartTime(), words.get(words.size() - 1).getEndTime(),
                text.toString()));
        return new AsrResult(code, text.toString(), isFinal,
                config.wordTimeOffset ? new ArrayList<>(words) : null,
                config.sentenceTimeOffset ? sentence : null);
    }

    private void error(AsrError error) {
        if (!destroyed) {
            callback.onError(error, error.getMessage());
        }
    }

    public interface Callback {
        void onEnergy(double energy, byte[] pcm, Bundle extraInfo);

        void onResult(AsrResult asrResult);

        void onState(int statusCode);

        void onError(AsrError error, String errorMsg);
    }
}
