/*
 * Downloads one local file over HTTP twice with DownloadTask and checks each copy by SHA-256
 * against the source. A MockWebServer with ModelFileDispatcher serves the source's folder on a
 * free loopback port. For each download type a fresh listener and latch wait for success or
 * failure, then the target is hashed, and a zip from the first type is unpacked. The work folder,
 * OkHttp threads and pooled connections are cleaned up whatever the outcome.
 */
package examples;

import cloudstub.ModelFileDispatcher;
import com.huawei.hms.mlsdk.model.download.internal.DownloadListener;
import com.huawei.hms.mlsdk.model.download.internal.DownloadTask;
import com.huawei.hms.mlsdk.model.download.internal.FileUtils;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ./run download <file>: serves the file from a local file server, downloads it with DownloadTask as
 * one stream (type 1) and as three range blocks (type 2), prints progress and the SHA-256 of the
 * source and of each download, and unzips a zip file with FileUtils.
 */
@RunWith(RobolectricTestRunner.class)
public class Download {

  public static void main(String[] args) {
    Runner.run(Download.class, args);
  }

  @Test
  public void download() throws Exception {
    // The first argument is required; without it Runner.args()[0] throws.
    File source = new File(Runner.args()[0]).getAbsoluteFile();
    String name = source.getName();
    File work = Files.createTempDirectory("download").toFile();
    System.out.println("source: " + source + " (" + source.length() + " bytes)");
    System.out.println("source sha256: " + FileUtils.getFileSha256(source));
    OkHttpClient client = new OkHttpClient();
    try (MockWebServer server = new MockWebServer()) {
      server.setDispatcher(new ModelFileDispatcher(source.getParentFile()));
      // Port 0 lets the system pick a free port, which getPort reads back to build the URL.
      server.start(InetAddress.getByName("127.0.0.1"), 0);
      String url = "http://127.0.0.1:" + server.getPort() + "/" + name;
      for (int type = 1; type <= 2; type++) {
        // Each type writes its own target file, so the two downloads do not overwrite each other.
        File target = new File(work, "type" + type + "-" + name);
        // A new latch is made for each type; onSuccess and onFailed both count it down, so either
        // outcome ends the wait.
        CountDownLatch done = new CountDownLatch(1);
        DownloadListener listener = new DownloadListener() {
          @Override
          public void onProgress(long receivedBytes, long totalBytes) {
            System.out.println("  progress: " + receivedBytes + " of " + totalBytes + " bytes");
          }

          @Override
          public void onSuccess(String modelName, File file) {
            System.out.println("  done: " + modelName + " -> " + file);
            done.countDown();
          }

          @Override
          public void onFailed(String modelName, Exception e) {
            System.out.println("  failed: " + modelName + ": " + e.getMessage());
            done.countDown();
          }
        };
        System.out.println("download type " + type + " from " + url);
        new DownloadTask(name, url, target, listener).download(client, type);
        // On timeout the run still goes on to hash whatever the target holds at that point.
        if (!done.await(60, TimeUnit.SECONDS)) {
          System.out.println("  no answer within 60 s");
        }
        String sha = FileUtils.getFileSha256(target);
        System.out.println("  sha256: " + sha + " (" + target.length() + " bytes)");
        System.out.println("  matches source: " + sha.equals(FileUtils.getFileSha256(source)));
        // The zip is unpacked only once, from the type 1 download.
        if (name.endsWith(".zip") && type == 1) {
          File unzipped = new File(work, "unzipped");
          unzipped.mkdir();
          FileUtils.unzip(target, unzipped);
          for (File file : unzipped.listFiles()) {
            System.out.println("  unzipped: " + file.getName() + (file.isDirectory() ? "/" : " (" + file.length() + " bytes)"));
          }
          System.out.println("  unzipped folder sha256: " + FileUtils.getSha256OfDirectory(unzipped));
        }
      }
    } finally {
      // Try-with-resources has already closed the MockWebServer before this finally block runs.
      // Shutting down the client's executor and evicting its pool then leaves no OkHttp worker
      // threads or open connections behind.
      client.dispatcher().executorService().shutdown();
      client.connectionPool().evictAll();
      System.out.println("work folder deleted: " + FileUtils.deleteRecursively(work));
    }
  }
}
