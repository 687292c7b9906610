/*
 * Runs the cloud file-transcription engine against the local AftCloudService and checks the
 * listener lines that AftEvents records. The tests cover short recognition; the long-task sequence
 * of init, upload progress, upload event and result; task destruction; language lists and
 * refusals; re-upload of damaged blocks; unreadable block files; and the mapping of service return
 * codes to listener codes. The server and service are created on first use and shared by all
 * tests. Each test points the SDK at them, initializes the engine from getInstance, and closes it
 * afterwards.
 */
package com.huawei.hms.mlsdk.aft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import cloudstub.AftCloudService;
import cloudstub.LocalCloudServer;

import com.huawei.hms.mlsdk.aft.cloud.MLRemoteAftEngine;
import com.huawei.hms.mlsdk.aft.cloud.MLRemoteAftSetting;
import com.huawei.hms.mlsdk.aft.cloud.bo.AftResponse;
import com.huawei.hms.mlsdk.aft.transfer.AftNetworkClient;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLApplicationSetting;

import java.io.File;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AftEngineTest {
  private static final Uri SAMPLE = Uri.fromFile(new File("src/test/resources/aft/sample.wav"));
  /**
   * This is the whole line AftEvents builds from onResult: the completion flag, then the text the
   * service returns for SAMPLE.
   */
  private static final String SAMPLE_TEXT =
      "result complete=true 3.00 s of audio, 2 speech segments: 0.30-1.10 s, 1.60-2.60 s";

  /** One server for the class: the REST clients keep the base url they were first built with. */
  private static LocalCloudServer server;
  private static AftCloudService service;

  private MLRemoteAftEngine engine;
  private final AftEvents events = new AftEvents(false);

  @Before
  public void setUp() throws Exception {
    if (server == null) {
      server = LocalCloudServer.start();
      service = AftCloudService.install(server);
    }
    System.setProperty(MLApplicationSetting.SERVICE_URL_SETTING, server.baseUrl());
    Application app = RuntimeEnvironment.getApplication();
    MLApplication.initialize(app);
    // init and setAftListener run again for every test on the engine from getInstance, and
    // tearDown closes it.
    engine = MLRemoteAftEngine.getInstance();
    engine.init(app);
    engine.setAftListener(events);
  }

  @After
  public void tearDown() {
    // The service outlives each test, so any upload damage a test asked for is reset to 0 before
    // the next test.
    service.damageUploads(0);
    engine.close();
  }

  @AfterClass
  public static void stopService() {
    server.close();
  }

  @Test
  public void shortRecognitionReportsTheTextOfTheAudioSent() throws Exception {
    engine.shortRecognize(SAMPLE, new MLRemoteAftSetting("en-US"));
    assertEquals(SAMPLE_TEXT, events.await());
  }

  @Test
  public void longRecognitionUploadsTheBlocksAndReportsTheirText() throws Exception {
    String taskId = engine.longRecognize(SAMPLE, new MLRemoteAftSetting("zh"));
    assertEquals("init", events.await());
    // Metadata values are compared as text through String.valueOf, and the sample splits into two
    // blocks.
    assertEquals("2", String.valueOf(engine.getTaskMetadata(taskId, "blockCount")));
    engine.startTask(taskId);
    // Each of the two blocks adds half the upload, so progress reads 50.00 and then 100.00.
    assertEquals("progress 50.00", events.await());
    assertEquals("progress 100.00", events.await());
    assertEquals("event 1", events.await());
    engine.getLongAftResult(taskId);
    assertEquals(SAMPLE_TEXT, events.await());
    assertEquals("3", String.valueOf(engine.getTaskMetadata(taskId, "status")));
    // an uploaded task is not uploaded again
    engine.startTask(taskId);
    assertTrue(events.await().startsWith("error 11114 "));
  }

  @Test
  public void aDestroyedTaskIsGone() throws Exception {
    String taskId = engine.longRecognize(SAMPLE, new MLRemoteAftSetting("en-US"));
    assertEquals("init", events.await());
    // Long recognition keeps the task's blocks in a directory named by the task id under the app's
    // files dir, and destroyTask removes it.
    File blocks = new File(RuntimeEnvironment.getApplication().getFilesDir(), taskId);
    assertTrue(blocks.isDirectory());
    engine.destroyTask(taskId);
    assertEquals("event 3", events.await());
    engine.startTask(taskId);
    assertTrue(events.await().startsWith("error 11110 "));
    assertFalse(blocks.exists());
  }

  @Test
  public void languageListsComeFromTheService() throws Exception {
    engine.getShortAftLanguages(events);
    assertEquals("languages [zh, en-US, fr-FR]", events.await());
    engine.getLongAftLanguages(events);
    assertEquals("languages [zh, en-US]", events.await());
  }

  @Test
  public void languageListsRequestedBackToBackReachTheirOwnCallbacks() throws Exception {
    AftEvents shortEvents = new AftEvents(false);
    AftEvents longEvents = new AftEvents(false);
    engine.getShortAftLanguages(shortEvents);
    // Both requests are made before either reply is awaited, and each list must reach the callback
    // it was requested with.
    engine.getLongAftLanguages(longEvents);
    assertEquals("languages [zh, en-US, fr-FR]", shortEvents.await());
    assertEquals("languages [zh, en-US]", longEvents.await());
  }

  @Test
  public void languagesOutsideTheListsAreRefused() throws Exception {
    // fr-FR is on the short list but not the long one, so long recognition refuses it with 11102.
    // de-DE is on neither list, and short recognition names it in an 11113 message.
    engine.longRecognize(SAMPLE, new MLRemoteAftSetting("fr-FR"));
    assertTrue(events.await().startsWith("error 11102 "));
    engine.shortRecognize(SAMPLE, new MLRemoteAftSetting("de-DE"));
    assertEquals("error 11113 language not supported: de-DE", events.await());
  }

  @Test
  public void aBlockDamagedInTransferIsUploadedAgain() throws Exception {
    // With one damaged upload, awaitStart gathers every progress line that comes before event 1.
    service.damageUploads(1);
    String taskId = engine.longRecognize(SAMPLE, new MLRemoteAftSetting("en-US"));
    assertEquals("init", events.await());
    engine.startTask(taskId);
    StringBuilder progress = new StringBuilder();
    assertEquals("event 1", events.awaitStart("event", progress));
    // the first pass sends both blocks; after the check fails, the second pass sends the damaged one
    // again and the service keeps the intact one
    assertEquals("progress 50.00\nprogress 100.00\nprogress 50.00\nprogress 100.00\n", progress.toString());
    engine.getLongAftResult(taskId);
    assertEquals(SAMPLE_TEXT, events.await());
  }

  @Test
  public void aBlockThatStaysDamagedEndsTheUploadWith11113() throws Exception {
    // With 1000 damaged uploads the retries keep failing. The upload ends in 11113, and the result
    // fetched afterwards is incomplete with empty text.
    service.damageUploads(1000);
    String taskId = engine.longRecognize(SAMPLE, new MLRemoteAftSetting("en-US"));
    assertEquals("init", events.await());
    engine.startTask(taskId);
    assertTrue(events.awaitStart("error", new StringBuilder()).startsWith("error 11113 "));
    engine.getLongAftResult(taskId);
    assertEquals("result complete=false ", events.await());
  }

  @Test
  public void aBlockThatCannotBeReadIsReported() throws Exception {
    String taskId = engine.longRecognize(SAMPLE, new MLRemoteAftSetting("en-US"));
    assertEquals("init", events.await());
    // Deleting the task's block file 1 makes startTask fail when it reads that block, which is
    // reported as 11198 Internal error.
    assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), taskId + "/1").delete());
    engine.startTask(taskId);
    assertEquals("error 11198 Internal error", events.await());
  }

  @Test
  public void languageListErrorsAreMapped() throws Exception {
    String[] replies = {"{\"retCode\":\"001001\"}", "{\"retCode\":\"\"}", "{\"retCode\":\"0\",\"result\":{}}",
        "{\"retCode\":\"2001\",\"retMsg\":\"busy\"}"};
    String[] expected = {"error 11119 ", "error 11108 ", "error 11198 Response json not contain languages",
        "error 11108 busy"};
    try (LocalCloudServer languages = LocalCloudServer.start()) {
      // A one-element array is a counter the lambda can change, so each request takes the next
      // reply in order.
      int[] next = {0};
      languages.handle("/v1/asr/languages",
          exchange -> LocalCloudServer.reply(exchange, 200, "application/json", replies[next[0]++]));
      // In turn, 001001 maps to 11119, an empty retCode to 11108, a success without languages to
      // 11198, and 2001 to 11108 with the service's message. Only the start of each line is
      // checked.
      for (String error : expected) {
        engine.getShortAftLanguages(events);
        assertTrue(events.await().startsWith(error));
      }
    }
  }

  @Test
  public void aLanguageListThatIsNotJsonGives11198() throws Exception {
    try (LocalCloudServer languages = LocalCloudServer.start()) {
      languages.handle("/v1/asr/languages",
          exchange -> LocalCloudServer.reply(exchange, 200, "text/html", "<html>Service Unavailable</html>"));
      engine.getShortAftLanguages(events);
      assertTrue(events.await().startsWith("error 11198 language list parse error."));
    }
  }

  @Test
  public void serviceCodesMapToListenerCodes() {
    String[] retCodes = {"-1", "401", "500", "3022", "4005", "4006", "4007", "4004", "0"};
    int[] codes = {11106, 11119, 11108, 11122, 11122, 11123, 11124, 11113, 0};
    for (int i = 0; i < retCodes.length; i++) {
      AftResponse<Object> response = new AftResponse<>();
      response.setRetCode(retCodes[i]);
      // The retCode is the assertion message, so a failure names its case. 3022 and 4005 share
      // 11122, and 0 means no error.
      assertEquals(retCodes[i], codes[i], AftNetworkClient.errorCode(response));
    }
    // A null response maps to 11108.
    assertEquals(11108, AftNetworkClient.errorCode(null));
  }
}
