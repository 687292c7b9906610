/*
 * Recognizes one audio file through the remote AFT engine against a local cloud server. args[0] is
 * the language and args[1] the file path, so fewer than two arguments fail with
 * ArrayIndexOutOfBoundsException. The AftEvents listener is set before shortRecognize, and the
 * engine is closed inside the try block, before the server.
 */
package examples;

import android.app.Application;
import android.net.Uri;

import cloudstub.AftCloudService;
import cloudstub.LocalCloudServer;

import com.huawei.hms.mlsdk.aft.AftEvents;
import com.huawei.hms.mlsdk.aft.cloud.MLRemoteAftEngine;
import com.huawei.hms.mlsdk.aft.cloud.MLRemoteAftSetting;
import com.huawei.hms.mlsdk.common.MLApplication;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ./run aft-short <language> <audio-file>: short recognition of the file; prints the listener's callback. */
@RunWith(RobolectricTestRunner.class)
public class AftShort {

  public static void main(String[] args) {
    Runner.run(AftShort.class, args);
  }

  @Test
  public void recognize() throws Exception {
    String[] args = Runner.args();
    try (LocalCloudServer server = LocalCloudServer.start()) {
      AftCloudService.install(server);
      Application app = RuntimeEnvironment.getApplication();
      MLApplication.initialize(app);
      MLRemoteAftEngine engine = MLRemoteAftEngine.getInstance();
      engine.init(app);
      AftEvents events = new AftEvents(true);
      engine.setAftListener(events);
      // The file path is turned into a file: Uri, the form in which the audio is handed to the
      // engine.
      String taskId = engine.shortRecognize(Uri.fromFile(new File(args[1])), new MLRemoteAftSetting(args[0]));
      System.out.println("task " + taskId);
      // The returned line is dropped; the wait only keeps the engine and server open until the
      // callback arrives.
      events.await();
      engine.close();
    }
  }
}
