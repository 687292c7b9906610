package examples;

import cloudstub.LocalCloudServer;
import cloudstub.TtsCloudHandler;

import com.huawei.hms.mlsdk.audio.SpeechHttpClient;
import com.huawei.hms.mlsdk.tts.engine.common.SpeakerProvider;
import com.huawei.hms.mlsdk.tts.engine.common.TtsSpeaker;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ./run voices [offline-model-name]: asks the local speech service for its online voices and its
 * on-device voices (of the model name, all when left out) and prints the result code and the list.
 */
@RunWith(RobolectricTestRunner.class)
public class Voices {

  public static void main(String[] args) {
    Runner.run(Voices.class, args);
  }

  @Test
  public void list() throws Exception {
    String[] args = Runner.args();
    try (LocalCloudServer server = TtsCloudHandler.register(LocalCloudServer.start())) {
      SpeakerProvider provider = new SpeakerProvider(args.length > 0 ? args[0] : "");
      CountDownLatch done = new CountDownLatch(1);
      int[] result = new int[1];
      provider.requestVoiceList(code -> {
        result[0] = code;
        done.countDown();
      }, SpeechHttpClient.getInstance().createHttpClient());
      done.await(30, TimeUnit.SECONDS);
      System.out.println("result: " + result[0]);
      for (TtsSpeaker speaker : provider.getSpeakers()) {
        System.out.println(speaker.getType() + " " + speaker.getName() + " " + speaker.getLanguage());
      }
    }
  }
}
