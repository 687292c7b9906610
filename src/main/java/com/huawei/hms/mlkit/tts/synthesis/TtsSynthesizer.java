/*
 * Holds one on-device speech session: language, speaker, model path, text processor, the loaded
 * VoiceSynthesizer, and per-request fields shared with SynthesisCallback. initEngine picks a
 * language engine and wraps it in a VoiceSynthesizer. applyOptions rebuilds it only when the
 * language or speaker changes. The context, textProcessor and modelPath must be set before
 * initEngine runs, because the engine is built from them.
 */
package com.huawei.hms.mlkit.tts.synthesis;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.tts.common.IRemoteTtsCallback;
import com.huawei.hms.mlkit.tts.common.TtsOptionsParcel;
import com.huawei.tts.voicesynthesizer.exceptions.ModelNotFoundException;

import java.io.IOException;
import java.util.Locale;

import app.tts.util.ByteHasher;
import app.tts.util.ModelPaths;
import language.LanguageFactory;
import text.VoiceConfig;
import text.VoiceSynthesizer;
import voices.EnglishEngine;
import voices.FrenchEngine;
import voices.GermanEngine;
import voices.ItalianEngine;
import voices.SpanishEngine;

public class TtsSynthesizer {
    public static final String TAG = "c";
    private static final boolean assertionsDisabled = true;
    /**
     * Remote receiver of PCM frames; startSynthesis replaces it on every request.
     */
    public IRemoteTtsCallback callback;
    public Context context;
    /**
     * True from the start of a request until its first frame arrives, so first-frame latency is
     * logged once.
     */
    public boolean firstFrame;
    public VoiceSynthesizer engine;
    public ByteHasher textProcessor;
    /**
     * Set by the first frame; if it is still false at text end, an empty final parcel is sent.
     */
    public boolean dataReceived = false;
    public String language = "";
    public String speaker = "";
    public String modelPath = "";
    public VoiceConfig engineConfig;
    /**
     * Wall-clock milliseconds at request start; the first frame subtracts it to get the delay.
     */
    public long startTime = 0;

    /**
     * Static setters called by SynthesisCallback; each returns the value it stored.
     */
    public static boolean setDataReceived(TtsSynthesizer ttsSynthesizer, boolean z) {
        ttsSynthesizer.dataReceived = z;
        return z;
    }

    public static boolean setFirstFrame(TtsSynthesizer ttsSynthesizer, boolean z) {
        ttsSynthesizer.firstFrame = z;
        return z;
    }


    /**
     * Builds a VoiceConfig from the arguments, then picks the engine class by language code; path
     * goes in as the voice, and both callers pass the speaker there.
     */
    public final void initEngine(Context context, String lang, int channels, String path) {
        engineConfig = new VoiceConfig();
        engineConfig.setSpeed(channels);
        engineConfig.setVoice(path);
        engineConfig.setText(modelPath);
        AssetManager assets = context.getAssets();
        LanguageFactory engine = null;

        // Only these five codes select an engine. Matching is exact, so callers lowercase the code
        // first, as initialize and applyOptions do.
        switch (lang) {
            case "en-us":
                engine = new EnglishEngine(assets, textProcessor, ModelPaths.englishModelFiles(modelPath));
                break;
            case "fr-fr":
                engine = new FrenchEngine(assets, textProcessor, ModelPaths.frenchModelFiles(modelPath));
                break;
            case "de-de":
                engine = new GermanEngine(assets, textProcessor, ModelPaths.germanModelFiles(modelPath));
                break;
            case "it-it":
                engine = new ItalianEngine(assets, textProcessor, ModelPaths.italianModelFiles(modelPath));
                break;
            case "es-es":
                engine = new SpanishEngine(assets, textProcessor, ModelPaths.spanishModelFiles(modelPath));
        }

        if (!assertionsDisabled && engine == null) {
            throw new AssertionError();
        }

        // A missing model or an I/O failure is logged, and engine is left null rather than the
        // exception being thrown to the caller.
        try {
            this.engine = new VoiceSynthesizer(engine);
        } catch (ModelNotFoundException e) {
            SmartLog.i(TAG, String.format(Locale.ENGLISH, "Unable to load model: %s", e.getMessage()));
            this.engine = null;
        } catch (IOException e) {
            SmartLog.i(TAG, StringHelper.newBuilder("IOException ").append(e.getMessage()).toString());
            this.engine = null;
        }
    }


    /**
     * Does nothing when the bundle is null. modelPath is updated before the comparison, so a new
     * path alone takes effect only at the next reload.
     */
    public void applyOptions(TtsOptionsParcel opts) {
        if (opts.bundle != null) {
            modelPath = opts.backPath;
            // Example: options "EN-US" with the same speaker in upper case lowercase to the stored
            // values, so the loaded engine is kept.
            if (TextUtils.equals(language, opts.language.toLowerCase(Locale.ENGLISH)) && TextUtils.equals(speaker, opts.person.toLowerCase(Locale.ENGLISH))) {
                SmartLog.i(TAG, StringHelper.newBuilder("speaker ").append(speaker).append(", already init, please Synthesis").toString());
                return;
            }

            language = opts.language.toLowerCase(Locale.ENGLISH);
            speaker = opts.person.toLowerCase(Locale.ENGLISH);

            // The old engine is released before the new one is built, so a failed reload leaves
            // engine null rather than keeping the previous voice.
            if (engine != null) {
                engine.release();
                engine = null;
            }
            initEngine(context, language, 0, speaker);
        }
    }
}
