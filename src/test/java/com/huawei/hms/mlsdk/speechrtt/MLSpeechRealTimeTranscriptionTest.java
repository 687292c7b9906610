/*
 * Runs the real-time transcription singleton end to end. A generated PCM file is handed to the
 * engine through a system property, a local stub cloud server answers the language and recognition
 * requests, and a listener records each callback as a short string so that whole call sequences
 * can be compared. recognize polls until a final result or an error appears, or about two seconds
 * pass. tearDown destroys the singleton and clears the audio property after each test. The error
 * test also calls it between its runs so that each run starts fresh.
 */
package com.huawei.hms.mlsdk.speechrtt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import cloudstub.AsrLanguagesHandler;
import cloudstub.LocalCloudServer;

import com.huawei.hms.mlsdk.asr.engine.AsrEngine;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MLSpeechRealTimeTranscriptionTest {
  /**
   * The list is synchronized because the listener adds to it from engine callbacks while the test
   * thread polls it through toString.
   */
  private final List<String> calls = Collections.synchronizedList(new ArrayList<>());

  @After
  public void tearDown() {
    MLSpeechRealTimeTranscription.getInstance().destroy();
    System.clearProperty(AsrEngine.AUDIO_SETTING);
  }

  /** Raw 16 kHz PCM: 0.3 s of silence, 0.3 s of a 500 Hz tone, 0.3 s of silence. */
  private static String audioFile() throws Exception {
    // 14400 samples at 16 kHz is 0.9 s, stored as two little-endian bytes each. Samples 4800 to
    // 9599 (0.3 s to 0.6 s) carry the tone at amplitude 8000, which gives the expected word
    // offsets 300-600.
    ByteBuffer pcm = ByteBuffer.allocate(14400 * 2).order(ByteOrder.LITTLE_ENDIAN);
    for (int i = 0; i < 14400; i++) {
      pcm.putShort(i >= 4800 && i < 9600 ? (short) (8000 * Math.sin(2 * Math.PI * 500 * i / 16000)) : 0);
    }
    // The file is created in the system temp folder rather than a TemporaryFolder, so deleteOnExit
    // removes it when the JVM ends.
    File file = File.createTempFile("rtt", ".pcm");
    file.deleteOnExit();
    Files.write(file.toPath(), pcm.array());
    return file.getPath();
  }

  private List<String> recognize(String language, String audio) throws InterruptedException {
    // A null audio path leaves the property as it is. Every caller in this class passes a path.
    if (audio != null) {
      System.setProperty(AsrEngine.AUDIO_SETTING, audio);
    }
    MLSpeechRealTimeTranscription rtt = MLSpeechRealTimeTranscription.getInstance();
    rtt.setRealTimeTranscriptionListener(new MLSpeechRealTimeTranscriptionListener() {
      @Override
      public void onVoiceDataReceived(byte[] data, float energy, Bundle bundle) {
        // Consecutive voice callbacks collapse into a single "voice" entry, so the expected
        // sequence does not depend on how many audio chunks arrive between other events.
        if (calls.isEmpty() || !calls.get(calls.size() - 1).equals("voice")) {
          calls.add("voice");
        }
      }

      @Override
      public void onRecognizingResults(Bundle results) {
        // Each results entry records the recognized text, the partial-final flag, the word count,
        // and the first word's start and end. For example, the tone gives "results 500hz
        // final=true words=1 300-600".
        List<MLSpeechRealTimeTranscriptionResult> words = results.getParcelableArrayList("RESULTS_WORD_OFFSET");
        calls.add("results " + results.getString("results_recognizing") + " final="
            + results.getBoolean("RESULTS_PARTIALFINAL") + " words=" + words.size()
            + (words.isEmpty() ? "" : " " + words.get(0).getStartTime() + "-" + words.get(0).getEndTime()));
      }

      @Override
      public void onStartListening() {
        calls.add("startListening");
      }

      @Override
      public void onStartingOfSpeech() {
        calls.add("startingOfSpeech");
      }

      @Override
      public void onState(int state, Bundle params) {
        calls.add("state " + state);
      }

      @Override
      public void onError(int error, String errorMessage) {
        calls.add("error " + error + errorMessage);
      }
    });
    rtt.startRecognizing(new MLSpeechRealTimeTranscriptionConfig().setLanguage(language).enableWordTimeOffset(true));
    // The loop waits up to 200 rounds of 10 ms and ends early once any entry contains "final=true"
    // or "error". The live list is returned, so it can still grow after this method returns.
    for (int i = 0; i < 200 && !calls.toString().matches(".*(final=true|error).*"); i++) {
      Thread.sleep(10);
    }
    return calls;
  }

  @Test
  public void mapsEngineStatesAndResultsToTheListener() throws Exception {
    try (LocalCloudServer server = AsrLanguagesHandler.register(LocalCloudServer.start())) {
      assertEquals(List.of("startListening", "state 1", "voice", "startingOfSpeech", "voice",
          "results 500hz final=false words=1 300-600", "voice", "results 500hz final=true words=1 300-600"),
          recognize("en-US", audioFile()));
    }
  }

  @Test
  public void mapsEngineErrorsToCodes() throws Exception {
    // With no server started there is no service URL, so state 7 is reported and then error 13202
    // with that reason.
    assertEquals(List.of("state 7", "error 13202,errorMessage: service unreachable: no service URL"),
        recognize("en-US", audioFile()));
    // tearDown is called inline to destroy the singleton and clear the audio property, and calls
    // is emptied so that each run's sequence is compared on its own.
    tearDown();
    calls.clear();
    try (LocalCloudServer server = AsrLanguagesHandler.register(LocalCloudServer.start())) {
      assertEquals(List.of("error 13203,errorMessage: language not supported: xx"), recognize("xx", audioFile()));
      tearDown();
      calls.clear();
      // An audio path that cannot be read yields error 6 alone, with no state callback before it.
      assertEquals(List.of("error 6,errorMessage: audio source failed: /nonexistent/audio.pcm"), recognize("en-US", "/nonexistent/audio.pcm"));
    }
  }

  @Test
  public void getsTheLanguagesElseAnErrorCode() throws Exception {
    List<String> results = new ArrayList<>();
    MLSpeechRealTimeTranscription.LanguageCallback callback = new MLSpeechRealTimeTranscription.LanguageCallback() {
      @Override
      public void onError(int errorCode, String errorMsg) {
        results.add("error " + errorCode + " " + errorMsg);
      }

      @Override
      public void onResult(List<String> languages) {
        results.add(languages.toString());
      }
    };
    try (LocalCloudServer server = AsrLanguagesHandler.register(LocalCloudServer.start())) {
      MLSpeechRealTimeTranscription.getInstance().getLanguages(callback);
      awaitOne(results);
    }
    // A 200 reply whose retCode is not a success is reported as error 13219, with retMsg as the
    // message.
    try (LocalCloudServer server = LocalCloudServer.start().handle("/v1/asr/languages", exchange ->
        LocalCloudServer.reply(exchange, 200, "application/json", "{\"retCode\":\"001001\",\"retMsg\":\"denied\"}"))) {
      MLSpeechRealTimeTranscription.getInstance().getLanguages(callback);
      awaitOne(results);
    }
    // Both callbacks land in the same list in order: the stub's language list first, then the
    // denied error.
    assertEquals(List.of("[zh-CN, en-US, fr-FR, es-ES, de-DE]", "error 13219 denied"), results);
  }

  @Test
  public void aLanguageListThatIsNotJsonGives13203() throws Exception {
    List<String> results = new ArrayList<>();
    try (LocalCloudServer server = LocalCloudServer.start().handle("/v1/asr/languages", exchange ->
        LocalCloudServer.reply(exchange, 200, "text/html", "<html>Service Unavailable</html>"))) {
      MLSpeechRealTimeTranscription.getInstance().getLanguages(new MLSpeechRealTimeTranscription.LanguageCallback() {
        @Override
        public void onError(int errorCode, String errorMsg) {
          results.add("error " + errorCode + " " + errorMsg);
        }

        @Override
        public void onResult(List<String> languages) {
          results.add(languages.toString());
        }
      });
      awaitOne(results);
    }
    // A body that is not JSON gives 13203, and the raw body is appended to the message in
    // brackets.
    assertEquals(List.of("error 13203 language list parse error.[<html>Service Unavailable</html>]"), results);
  }

  /**
   * Waits until results grows by one entry, for up to 2000 rounds of 10 ms. Each round idles the
   * Robolectric main looper so that callbacks posted there can run. On timeout it returns silently
   * and leaves the assertion to fail.
   */
  private static void awaitOne(List<String> results) throws InterruptedException {
    int before = results.size();
    for (int i = 0; i < 2000 && results.size() == before; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
