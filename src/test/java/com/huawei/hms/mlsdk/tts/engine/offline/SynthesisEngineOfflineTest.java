/*
 * Tests the offline synthesis engine in three areas. First, how it finds a speaker's model through
 * the model-directory system property. Second, how a start that waits on setConfig returns once
 * the model is missing or its module fails to start. Third, how module audio becomes listener
 * callbacks. engine() attaches a listener that records each callback as a short string, counts
 * down the started and ended latches, and collects audio chunks so they can be decoded back into
 * text. Model folders are temporary directories holding a symbolic link, named after the speaker,
 * to the example model path.
 */
package com.huawei.hms.mlsdk.tts.engine.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.mlkit.tts.bee.TtsImpl;
import com.huawei.hms.mlkit.tts.common.TtsParcel;
import com.huawei.hms.mlsdk.audio.SynthesisEngineListener;
import com.huawei.hms.mlsdk.audio.SynthesisRequestInfo;
import com.huawei.hms.mlsdk.model.download.MLLocalModelManager;
import com.huawei.hms.mlsdk.tts.client.TtsClientFactory;
import com.huawei.hms.mlsdk.tts.engine.common.TtsEngineConfig;
import com.huawei.tts.voicesynthesizer.exceptions.ModelNotFoundException;
import com.huawei.tts.voicesynthesizer.services.TTSHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.tts.util.ByteHasher;
import app.tts.util.ModelPaths;
import examples.Tts;
import language.LanguageFactory;
import text.AbbreviationExpander;
import text.TextProcessor;
import text.VoiceSynthesizer;
import voices.EnglishEngine;

@RunWith(RobolectricTestRunner.class)
public class SynthesisEngineOfflineTest {
  /**
   * Both lists are synchronized because engine callbacks may add to them from threads other than
   * the test's.
   */
  private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
  private final List<TtsParcel> audio = Collections.synchronizedList(new ArrayList<>());
  private final CountDownLatch started = new CountDownLatch(1);
  private final CountDownLatch ended = new CountDownLatch(1);

  @After
  public void tearDown() {
    System.clearProperty(MLLocalModelManager.MODEL_DIR_SETTING);
  }

  private SynthesisEngineOffline engine() {
    SynthesisEngineOffline engine = new SynthesisEngineOffline();
    engine.setListener(new SynthesisEngineListener() {
      @Override
      public void onTaskStart(String id) {
        calls.add("start");
        started.countDown();
      }

      @Override
      public void onTaskEnd(String id) {
        calls.add("end");
        ended.countDown();
      }

      @Override
      public void onError(String id, int code, String message) {
        calls.add("error " + code);
      }

      @Override
      public void onWarning(String id, int code, String message) {
        calls.add("warning " + code);
      }

      @Override
      public void onEvent(String id, int event, Bundle bundle) {
        // Event 2 is recorded with its startIndex-endIndex range, event 1 with its interrupted
        // flag, and any other event by its number alone.
        calls.add(event == 2 ? "range " + bundle.getInt("startIndex") + "-" + bundle.getInt("endIndex")
            : "event " + event + (event == 1 ? " interrupted=" + bundle.getBoolean("interrupted") : ""));
      }

      @Override
      public void onAudioAvailable(String id, byte[] data, int format, int start, int end, int index) {
        audio.add(new TtsParcel(data, start, end, false));
      }
    });
    return engine;
  }

  @Test
  public void findsTheSpeakersModelAndAWaitingStartResumesWhenTheModuleFailsToStart() throws Exception {
    Path models = Files.createTempDirectory("models");
    // The speaker's folder is a link, so the model path the engine reports must equal the
    // canonical path of the link's target.
    Files.createSymbolicLink(models.resolve("tts-en-us"), Paths.get(Tts.modelPath()));
    System.setProperty(MLLocalModelManager.MODEL_DIR_SETTING, models.toString());
    SynthesisEngineOffline engine = engine();
    // The start runs on its own daemon thread because it waits for a config. The 200 ms sleep
    // makes it likely to be waiting before setConfig is called.
    Thread start = new Thread(() ->
        engine.startSpeechSynthesis(new SynthesisRequestInfo("t1", "Hello", "en-us", "tts-en-us", false, false)));
    start.setDaemon(true);
    start.start();
    Thread.sleep(200);
    engine.setConfig(new TtsEngineConfig().setPerson("tts-en-us").setLanguage("en-us").setSpeed(1f)
        .setSampleRate(16000).setVolume(1f).setPitch(1f));
    // The English frontend stops at the blank literals of its special-symbol stage, so the
    // initialization fails and the start goes on without a ready module.
    assertTrue(started.await(30, TimeUnit.SECONDS));
    // readyTime stays 0 because the module did not start, yet the start went ahead.
    assertEquals(new File(Tts.modelPath()).getCanonicalPath(), engine.config.getModelPath());
    assertEquals(0, engine.readyTime);
  }

  /** setConfig with the speaker, and once its model lookup and start have ended, a start. */
  private static boolean startReturnsAfterConfig(String speaker, String settledLog) throws Exception {
    // This helper waits up to 300 rounds of 100 ms for a "SynthesisEngine" log entry starting with
    // settledLog. A null settledLog skips the wait. It then starts on a daemon thread and reports
    // whether the start returned within 10 s.
    SynthesisEngineOffline engine = new SynthesisEngineOffline();
    engine.setConfig(new TtsEngineConfig().setPerson(speaker).setLanguage("en-us").setSpeed(1f)
        .setSampleRate(16000).setVolume(1f).setPitch(1f));
    for (int i = 0; i < 300 && settledLog != null && ShadowLog.getLogsForTag("SynthesisEngine").stream()
        .noneMatch(item -> item.msg.startsWith(settledLog)); i++) {
      Thread.sleep(100);
    }
    Thread start = new Thread(() ->
        engine.startSpeechSynthesis(new SynthesisRequestInfo("t1", "Hello", "en-us", speaker, false, false)));
    start.setDaemon(true);
    start.start();
    start.join(10000);
    return !start.isAlive();
  }

  @Test
  public void aStartAfterTheModelIsMissingOrFailedToStartDoesNotWait() throws Exception {
    Path models = Files.createTempDirectory("models");
    Files.createSymbolicLink(models.resolve("tts-en-us"), Paths.get(Tts.modelPath()));
    System.setProperty(MLLocalModelManager.MODEL_DIR_SETTING, models.toString());
    // There are three cases: no speaker, a speaker with no model folder (logged "file not found"),
    // and a model whose module fails to start (logged "Exception:"). None of them may leave the
    // start blocked.
    assertTrue(startReturnsAfterConfig("", null));
    assertTrue(startReturnsAfterConfig("tts-fr-fr", "file not found"));
    assertTrue(startReturnsAfterConfig("tts-en-us", "Exception:"));
  }

  @Test
  public void turnsTheModuleAudioIntoStartRangeAudioAndFinish() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    SynthesisEngineOffline engine = engine();
    // The client and the module engine are set directly rather than through setConfig, so the test
    // controls what runs.
    engine.ttsClient = TtsClientFactory.getClient("tts-en-us");
    engine.ttsClient.initialize(null);
    // The text processor combines the English frontend's tokenizer and formatter with an identity
    // function as its first argument. Handlers still come from the English engine.
    EnglishEngine english = new EnglishEngine(context.getAssets(), new ByteHasher(),
        ModelPaths.englishModelFiles(Tts.modelPath()));
    // The module's English engine with its normalizer left out (it stops at blank literals).
    TtsImpl.getInstance().remoteTtsProcess.engine = new VoiceSynthesizer(new LanguageFactory() {
      @Override
      public TextProcessor createTextProcessor() {
        return new AbbreviationExpander(text -> text, english.frontend.createTokenizer(),
            english.frontend.createFormatter(), english.hasher);
      }

      @Override
      public TTSHandler createHandler(int symbolCount, TTSHandler.ModelListener listener)
          throws IOException, ModelNotFoundException {
        return english.createHandler(symbolCount, listener);
      }
    });
    // A non-zero readyTime lets the start run on this thread without any setConfig call.
    engine.readyTime = 1;
    engine.startSpeechSynthesis(new SynthesisRequestInfo("t1", "Hello", "en-us", "tts-en-us", false, false));
    assertTrue(ended.await(20, TimeUnit.SECONDS));
    // The expected order is start, event 0, a single range 0-0, event 1 not interrupted, then end.
    // The collected audio must decode to "hello~".
    assertEquals(List.of("start", "event 0", "range 0-0", "event 1 interrupted=false", "end"), calls);
    assertEquals("hello~", Tts.decode(context, "en-us", audio));
  }
}
