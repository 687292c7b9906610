/*
 * Tests SpeakerProvider's voice-list request against local stub servers. request passes a fresh
 * HTTP client from SpeechHttpClient and a callback that stores the result code and releases a
 * latch, then waits up to 20 s. The tests pin the codes down: 0 when the lists were read, 1 for an
 * unusable reply, and 2 for a failed request.
 */
package com.huawei.hms.mlsdk.tts.engine.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cloudstub.LocalCloudServer;
import cloudstub.TtsCloudHandler;

import com.huawei.hms.mlsdk.audio.SpeechHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeakerProviderTest {

  private static int request(SpeakerProvider provider) throws InterruptedException {
    CountDownLatch done = new CountDownLatch(1);
    // A one-element array lets the lambda write the code. Its initial value of -1 stays in place
    // if no callback arrives.
    int[] result = {-1};
    provider.requestVoiceList(code -> {
      result[0] = code;
      done.countDown();
    }, SpeechHttpClient.getInstance().createHttpClient());
    assertTrue(done.await(20, TimeUnit.SECONDS));
    return result[0];
  }

  @Test
  public void collectsTheOnlineThenTheOfflineVoices() throws Exception {
    try (LocalCloudServer server = TtsCloudHandler.register(LocalCloudServer.start())) {
      SpeakerProvider provider = new SpeakerProvider("tts-de");
      assertEquals(0, request(provider));
      List<String> voices = new ArrayList<>();
      // Each speaker is recorded as its type and name. There must be eight, with the online
      // "Female-en" first and the offline "tts-de-de" last.
      for (TtsSpeaker speaker : provider.getSpeakers()) {
        voices.add(speaker.getType() + " " + speaker.getName());
      }
      assertEquals(8, voices.size());
      assertEquals("online Female-en", voices.get(0));
      assertEquals("offline tts-de-de", voices.get(7));
    }
  }

  @Test
  public void aRequestAfterAnUnusableReplyListsAllVoicesAgain() throws Exception {
    AtomicInteger offlineCalls = new AtomicInteger();
    TtsCloudHandler voices = new TtsCloudHandler();
    // The offline endpoint answers a bare non-success retCode the first time and the full handler
    // after that. The second request on the same provider must therefore return 0 and all eight
    // voices.
    try (LocalCloudServer server = TtsCloudHandler.register(LocalCloudServer.start())
        .handle("/v1/tts/speakers/offline", exchange -> {
          if (offlineCalls.getAndIncrement() == 0) {
            LocalCloudServer.reply(exchange, 200, "application/json", "{\"retCode\":\"001001\"}");
          } else {
            voices.handle(exchange);
          }
        })) {
      SpeakerProvider provider = new SpeakerProvider("tts-de");
      assertEquals(1, request(provider));
      assertEquals(0, request(provider));
      assertEquals(8, provider.getSpeakers().size());
    }
  }

  @Test
  public void anUnusableReplyGives1AndAFailedRequest2() throws Exception {
    try (LocalCloudServer server = LocalCloudServer.start().handle("/v1/tts/speakers", exchange ->
        LocalCloudServer.reply(exchange, 200, "application/json", "{\"retCode\":\"001001\"}"))) {
      assertEquals(1, request(new SpeakerProvider("")));
    }
    // A server that was started and then closed gives an address with nothing listening, so the
    // request fails with 2. The property is cleared in finally so it cannot affect later tests.
    LocalCloudServer closed = LocalCloudServer.start();
    String url = closed.baseUrl();
    closed.close();
    System.setProperty("ml.service.url", url);
    try {
      assertEquals(2, request(new SpeakerProvider("")));
    } finally {
      System.clearProperty("ml.service.url");
    }
  }
}
