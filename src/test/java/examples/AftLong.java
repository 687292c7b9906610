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

/**
 * ./run aft-long <language> <audio-file>: long recognition of the file, as an app drives it:
 * longRecognize, startTask once the task is prepared, getLongAftResult once it is uploaded, then
 * the task's stored status and block count, and close. Prints the listener's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class AftLong {

  public static void main(String[] args) {
    Runner.run(AftLong.class, args);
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
      String taskId = engine.longRecognize(Uri.fromFile(new File(args[1])), new MLRemoteAftSetting(args[0]));
      System.out.println("task " + taskId);
      String line = events.await();
      if (line.equals("init")) {
        engine.startTask(taskId);
        while (!(line = events.await()).startsWith("event") && !line.startsWith("error")) {
          // progress lines are printed as they come
        }
        if (line.equals("event 1")) {
          engine.getLongAftResult(taskId);
          events.await();
        }
        System.out.println("status " + engine.getTaskMetadata(taskId, "status")
            + ", blocks " + engine.getTaskMetadata(taskId, "blockCount"));
      }
      engine.close();
    }
  }
}
