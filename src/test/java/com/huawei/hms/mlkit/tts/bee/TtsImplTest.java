/*
 * Drives TtsImpl directly under Robolectric and records each parcel it hands to its callback.
 * Because initialize stops inside the English frontend, the synthesis tests never call it. Instead
 * they set the module's context and its remote process's engine fields themselves, using the
 * engine that englishWithoutNormalizer builds. The tests cover per-symbol output, empty text,
 * missing model files, a stop request from another thread, and a config change that differs only
 * in case.
 */
package com.huawei.hms.mlkit.tts.bee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.mlkit.tts.common.TtsCancelParcel;
import com.huawei.hms.mlkit.tts.common.TtsOptionsParcel;
import com.huawei.hms.mlkit.tts.common.TtsParcel;
import com.huawei.hms.mlkit.tts.common.TtsTextParcel;
import com.huawei.tts.voicesynthesizer.exceptions.ModelNotFoundException;
import com.huawei.tts.voicesynthesizer.services.TTSHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.tts.util.ByteHasher;
import app.tts.util.ModelPaths;
import examples.Tts;
import language.LanguageFactory;
import text.AbbreviationExpander;
import text.TextProcessor;
import text.VoiceSynthesizer;
import voices.EnglishEngine;

/**
 * The on-device TTS module as its host drives it: initialize en-us runs the English frontend until
 * its special-symbol stage (blank literals), and startSynthesis streams one PCM frame a symbol.
 */
@RunWith(RobolectricTestRunner.class)
public class TtsImplTest {
    private Context context;
    private final List<TtsParcel> parcels = new ArrayList<>();
    private TtsImpl tts;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        tts = new TtsImpl();
        tts.addCallback(parcels::add);
    }

    /** English engine with its processor over the frontend's tokenizer and config, normalizer left out. */
    private VoiceSynthesizer englishWithoutNormalizer(String modelPath) throws Exception {
        // Model files are looked up under modelPath, and with a path that lacks them this method
        // throws ModelNotFoundException.
        EnglishEngine english = new EnglishEngine(context.getAssets(), new ByteHasher(), ModelPaths.englishModelFiles(modelPath));
        return new VoiceSynthesizer(new LanguageFactory() {
            @Override
            public TextProcessor createTextProcessor() {
                // The lambda text -> text passes text through unchanged where a normalizer would
                // go. The tokenizer, formatter and hasher all come from the same English engine.
                return new AbbreviationExpander(text -> text, english.frontend.createTokenizer(),
                        english.frontend.createFormatter(), english.hasher);
            }

            @Override
            public TTSHandler createHandler(int symbolCount, TTSHandler.ModelListener listener)
                    throws IOException, ModelNotFoundException {
                return english.createHandler(symbolCount, listener);
            }
        });
    }

    @Test
    public void initializeEnglishStopsAtTheBlankLiteralsOfSpecialSymbolApplier() throws Exception {
        try {
            tts.initialize(ObjectWrapper.wrap(context),
                    new TtsOptionsParcel(new Bundle(), "speaker", "EN-US", 1f, 1f, 16000, "", Tts.modelPath()));
        } catch (IndexOutOfBoundsException e) {
            // findFrame gives the innermost frame of SpecialSymbolApplier, and that frame must be
            // in its isSingleToken method.
            assertEquals("isSingleToken", e.getStackTrace()[findFrame(e, "stages.SpecialSymbolApplier")].getMethodName());
            return;
        }
        throw new AssertionError("initialize passed the special-symbol stage");
    }

    /**
     * Returns the index of the first frame, the innermost one, whose class name matches exactly,
     * and fails the test when none does.
     */
    private static int findFrame(Throwable e, String className) {
        StackTraceElement[] trace = e.getStackTrace();
        for (int i = 0; i < trace.length; i++) {
            if (trace[i].getClassName().equals(className)) {
                return i;
            }
        }
        throw new AssertionError("no frame of " + className, e);
    }

    @Test
    public void startSynthesisSendsOneFrameASymbolAndSpellsUnknownCapitals() throws Exception {
        // The fields are set by hand instead of through initialize, which fails at the
        // special-symbol stage.
        tts.context = context;
        tts.remoteTtsProcess.engine = englishWithoutNormalizer(Tts.modelPath());
        tts.startSynthesis(new TtsTextParcel("1", "HELLO NASA", "en-us", "speaker"));
        // HELLO is in the word list and stays a word; NASA is not and is spelled out.
        assertEquals("hello en ay ess ay~", Tts.decode(context, "en-us", parcels));
        // The first parcel carries a full frame of 320 bytes.
        assertEquals(320, parcels.get(0).data.length);
    }

    @Test
    public void emptyTextSendsOnlyTheFinalParcel() throws Exception {
        tts.context = context;
        tts.remoteTtsProcess.engine = englishWithoutNormalizer(Tts.modelPath());
        tts.startSynthesis(new TtsTextParcel("1", "", "en-us", "speaker"));
        // No audio parcel comes before the final one: there is exactly one parcel, marked final
        // and empty.
        assertEquals(1, parcels.size());
        assertTrue(parcels.get(0).isFinal);
        assertEquals(0, parcels.get(0).data.length);
    }

    @Test(expected = ModelNotFoundException.class)
    public void missingModelFilesFailTheEngine() throws Exception {
        // No model files exist at this path, so building the engine fails before any synthesis
        // starts.
        englishWithoutNormalizer("/nonexistent");
    }

    @Test(timeout = 20000)
    public void stopSynthesisFromAnotherThreadEndsTheTextAfterTheCurrentFrame() throws Exception {
        tts.context = context;
        VoiceSynthesizer engine = englishWithoutNormalizer(Tts.modelPath());
        tts.remoteTtsProcess.engine = engine;
        Thread stopper = new Thread(() -> {
            try {
                tts.stopSynthesis(new TtsCancelParcel(Collections.singletonList("1")));
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        });
        tts.addCallback(parcel -> {
            parcels.add(parcel);
            // The stop starts on the first parcel. This callback then spins on the synthesis
            // thread until the handler's cancelled flag is set, so the stop lands between the
            // first and second frame and the count below is not a race. The 20 s timeout bounds
            // the spin.
            if (parcels.size() == 1) {
                stopper.start();
                // The renderer checks the flag before its next frame.
                while (engine.handler.cancelled == 0) {
                    Thread.yield();
                }
            }
        });
        tts.startSynthesis(new TtsTextParcel("1", "a long text that is cut after its first symbol", "en-us", "speaker"));
        // join waits for stopSynthesis to return before the parcels are counted.
        stopper.join();
        assertEquals(1, parcels.size());
        // A stopped text ends without a final parcel.
        assertFalse(parcels.get(0).isFinal);
    }

    @Test
    public void updateConfigKeepsTheLoadedEngineForTheSameVoiceInOtherCase() throws Exception {
        VoiceSynthesizer engine = englishWithoutNormalizer(Tts.modelPath());
        tts.remoteTtsProcess.engine = engine;
        tts.remoteTtsProcess.language = "en-us";
        tts.remoteTtsProcess.speaker = "speaker";
        // Speaker and language differ from the stored ones only in case, and the engine instance
        // must not be replaced.
        tts.updateConfig(new TtsOptionsParcel(new Bundle(), "SPEAKER", "EN-US", 1f, 1f, 16000, "", Tts.modelPath()));
        assertSame(engine, tts.remoteTtsProcess.engine);
    }
}
