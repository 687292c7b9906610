/*
 * Runs SynthesisEngine against a local HTTP server and compares the ordered listener calls and the
 * rendered audio that a Recorder collects. The server runs either TtsCloudHandler or a
 * hand-written endpoint, and in one test there is no server at all. Each synthesize call builds a
 * fresh engine, sends one request, and waits up to 20 s for onTaskEnd. The tests cover a normal
 * synthesis with word ranges, service and HTTP errors, a truncated audio stream, and a missing
 * server.
 */
package com.huawei.hms.mlsdk.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import cloudstub.LocalCloudServer;
import cloudstub.TtsCloudHandler;

import com.huawei.hms.mlsdk.tts.engine.common.TtsEngineConfig;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SynthesisEngineTest {

  /** Records the engine's callbacks as text, the audio as characters (one per 320 bytes). */
  static class Recorder implements SynthesisEngineListener {
    /**
     * This is a synchronized list because callbacks and the test's reads may run on different
     * threads.
     */
    final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    final ByteArrayOutputStream audio = new ByteArrayOutputStream();
    /**
     * onTaskEnd releases the latch, and synthesize waits on it before anything reads calls.
     */
    final CountDownLatch end = new CountDownLatch(1);

    @Override
    public void onTaskStart(String id) {
      calls.add("start");
    }

    @Override
    public void onTaskEnd(String id) {
      calls.add("end");
      end.countDown();
    }

    @Override
    public void onError(String id, int code, String message) {
      calls.add("error " + code + " " + message);
    }

    @Override
    public void onWarning(String id, int code, String message) {
      calls.add("warning " + code);
    }

    @Override
    public void onEvent(String id, int event, Bundle bundle) {
      // Event 2 becomes a start-end range taken from the bundle. Event 1 adds its interrupted
      // flag, and any other event gives only its number.
      calls.add(event == 2 ? "range " + bundle.getInt("startIndex") + "-" + bundle.getInt("endIndex")
          : "event " + event + (event == 1 ? " interrupted=" + bundle.getBoolean("interrupted") : ""));
    }

    @Override
    public synchronized void onAudioAvailable(String id, byte[] data, int format, int start, int end, int index) {
      audio.write(data, 0, data.length);
    }

    String rendered() {
      byte[] pcm = audio.toByteArray();
      StringBuilder text = new StringBuilder();
      // Reads the first two bytes of each 320-byte frame as a little-endian character, so bytes
      // 0x47, 0x00 give 'G'. The bound i + 1 < length keeps the second byte in range.
      for (int i = 0; i + 1 < pcm.length; i += 320) {
        text.append((char) ((pcm[i] & 0xFF) | (pcm[i + 1] & 0xFF) << 8));
      }
      return text.toString();
    }
  }

  private static Recorder synthesize(String language, String text) throws InterruptedException {
    SynthesisEngine engine = new SynthesisEngine();
    engine.setConfig(new TtsEngineConfig().setLanguage(language).setSpeed(1f).setSampleRate(16000)
        .setVolume(1f).setPitch(1f));
    Recorder recorder = new Recorder();
    engine.setListener(recorder);
    engine.startSpeechSynthesis(new SynthesisRequestInfo("r1", text, language, null, false, false));
    // A missing onTaskEnd fails here after 20 s instead of hanging the test.
    assertTrue(recorder.end.await(20, TimeUnit.SECONDS));
    return recorder;
  }

  @Test
  public void synthesizesTheTextAsSegmentsWithRanges() throws Exception {
    try (LocalCloudServer server = TtsCloudHandler.register(LocalCloudServer.start())) {
      Recorder recorder = synthesize("en-US", "Good day");
      // Ranges are end-exclusive: Good is 0-4 and day is 5-8. No character appears for the space,
      // hence Goodday.
      assertEquals(List.of("start", "event 0", "range 0-4", "range 5-8", "event 1 interrupted=false", "end"),
          recorder.calls);
      assertEquals("Goodday", recorder.rendered());
    }
  }

  @Test
  public void reportsServiceErrorCodesElseTheHttpCode() throws Exception {
    try (LocalCloudServer server = TtsCloudHandler.register(LocalCloudServer.start())) {
      assertEquals(List.of("start", "error 1002 language not supported: xx-XX", "end"),
          synthesize("xx-XX", "text").calls);
    }
    // A server with no handlers answers 404, and with no service code the HTTP status is reported.
    try (LocalCloudServer server = LocalCloudServer.start()) {
      assertEquals(List.of("start", "error 404 http error.", "end"), synthesize("en-US", "text").calls);
    }
  }

  @Test
  public void aCutStreamEndsInterruptedWithCode100() throws Exception {
    try (LocalCloudServer server = LocalCloudServer.start().handle("/v1/tts/text2audio", exchange -> {
      LocalCloudServer.readBody(exchange);
      exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
      // Length 0 makes the server send the body chunked, so closing the stream ends the response
      // early without a length mismatch.
      exchange.sendResponseHeaders(200, 0);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(new byte[] {0, 0, 50, 0, 0, 0, 0, 4}); // 3200 bytes announced, last segment
        // Only 100 body bytes follow the header before the stream closes. Reading the segment
        // therefore ends early, giving error 100 and then event 1 with interrupted=true.
        out.write(new byte[100]);
      }
    })) {
      assertEquals(List.of("start", "event 0", "range 0-4",
          "error 100 An I/O exception occurred when parsing audio streams.", "event 1 interrupted=true", "end"),
          synthesize("en-US", "text").calls);
    }
  }

  @Test
  public void withoutAServiceUrlReportsNoResponse() throws Exception {
    // No server runs in this test, so the request gets no response at all and the code is 105.
    assertEquals(List.of("start", "error 105 network no response", "end"), synthesize("en-US", "text").calls);
  }
}
