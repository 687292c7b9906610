/*
 * Starts a local cloud server and points AftCloudService at it. It then initializes MLApplication
 * and the remote AFT engine, asks for the short and the long recognition languages, and prints
 * what the shared AftEvents reports for each. The server stays open for the whole exchange and
 * closes when the try block ends.
 */
package examples;

import android.app.Application;

import cloudstub.AftCloudService;
import cloudstub.LocalCloudServer;

import com.huawei.hms.mlsdk.aft.AftEvents;
import com.huawei.hms.mlsdk.aft.cloud.MLRemoteAftEngine;
import com.huawei.hms.mlsdk.common.MLApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ./run aft-languages: prints the languages of short and of long recognition. */
@RunWith(RobolectricTestRunner.class)
public class AftLanguages {

  public static void main(String[] args) {
    Runner.run(AftLanguages.class, args);
  }

  @Test
  public void languages() throws Exception {
    try (LocalCloudServer server = LocalCloudServer.start()) {
      AftCloudService.install(server);
      Application app = RuntimeEnvironment.getApplication();
      MLApplication.initialize(app);
      MLRemoteAftEngine engine = MLRemoteAftEngine.getInstance();
      engine.init(app);
      AftEvents events = new AftEvents(false);
      engine.getShortAftLanguages(events);
      // Each answer is awaited and printed before the next request is made, so the short result
      // always comes first.
      System.out.println("short: " + events.await());
      engine.getLongAftLanguages(events);
      System.out.println("long: " + events.await());
    }
  }
}
