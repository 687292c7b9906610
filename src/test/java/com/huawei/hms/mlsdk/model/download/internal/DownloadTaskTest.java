/*
 * Runs DownloadTask against a MockWebServer and records the file the listener reports on success
 * or the exception on failure. The block download is served from a folder by ModelFileDispatcher
 * and waits on a latch. The single-stream downloads are fed queued responses, and their results
 * are checked as soon as download returns, without waiting.
 */
package com.huawei.hms.mlsdk.model.download.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cloudstub.ModelFileDispatcher;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  private final MockWebServer server = new MockWebServer();
  private final OkHttpClient client = new OkHttpClient();
  /**
   * Counted down once, by either onSuccess or onFailed.
   */
  private final CountDownLatch done = new CountDownLatch(1);
  private File succeeded;
  private Exception failure;

  private final DownloadListener listener = new DownloadListener() {
    @Override
    public void onProgress(long receivedBytes, long totalBytes) {}

    @Override
    public void onSuccess(String modelName, File file) {
      succeeded = file;
      done.countDown();
    }

    @Override
    public void onFailed(String modelName, Exception e) {
      failure = e;
      done.countDown();
    }
  };

  @Before
  public void startServer() throws Exception {
    // Port 0 picks a free port, and url() reads the one chosen.
    server.start(InetAddress.getByName("127.0.0.1"), 0);
  }

  @After
  public void stopServer() throws Exception {
    server.shutdown();
  }

  private String url() {
    return "http://127.0.0.1:" + server.getPort() + "/model.bin";
  }

  private byte[] bytes(int size) {
    byte[] bytes = new byte[size];
    // Seeding the generator with the size makes the bytes the same every time for that size.
    new Random(size).nextBytes(bytes);
    return bytes;
  }

  @Test
  public void blockDownloadJoinsThreeRangesIntoTheFile() throws Exception {
    byte[] model = bytes(10_000);
    File served = folder.newFolder("served");
    Files.write(new File(served, "model.bin").toPath(), model);
    server.setDispatcher(new ModelFileDispatcher(served));
    File target = new File(folder.getRoot(), "model.bin");

    new DownloadTask("model", url(), target, listener).download(client, 2);

    assertTrue(done.await(10, TimeUnit.SECONDS));
    assertNull(failure);
    assertEquals(target, succeeded);
    assertArrayEquals(model, Files.readAllBytes(target.toPath()));
    // Four requests reach the dispatcher for the 10,000-byte file, and the joined file matches the
    // served one byte for byte.
    assertEquals(4, server.getRequestCount());
  }

  @Test
  public void singleStreamRetriesABrokenBodyAndTakesOneOfUnknownLength() throws Exception {
    byte[] model = bytes(50_000);
    // The first response drops the connection mid-body. The second is chunked in 4096-byte pieces,
    // so it has no Content-Length and its length is unknown.
    server.enqueue(new MockResponse().setBody(new Buffer().write(model)).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
    server.enqueue(new MockResponse().setChunkedBody(new Buffer().write(model), 4096));
    File target = new File(folder.getRoot(), "model.bin");

    new DownloadTask("model", url(), target, listener).download(client, 1);

    assertNull(failure);
    assertEquals(target, succeeded);
    assertArrayEquals(model, Files.readAllBytes(target.toPath()));
    // Two requests were made: the broken one and a single retry.
    assertEquals(2, server.getRequestCount());
  }

  @Test
  public void singleStreamGivesUpAfterThreeBrokenBodies() throws Exception {
    for (int i = 0; i < 3; i++) {
      // Every queued response breaks mid-body, so each attempt fails.
      server.enqueue(new MockResponse().setBody(new Buffer().write(bytes(50_000))).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
    }

    new DownloadTask("model", url(), new File(folder.getRoot(), "model.bin"), listener)
        .download(client, 1);

    assertEquals("singleThreadDownloadImpl failed", failure.getMessage());
    assertNull(succeeded);
    // Three requests show that the task stops after its third attempt without trying a fourth.
    assertEquals(3, server.getRequestCount());
  }
}
