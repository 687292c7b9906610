/*
 * Asks the real-time transcription instance for its supported languages while a local speech
 * service is running, and prints whichever callback answers. The main thread waits on a shared
 * done flag that either callback sets.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cloudstub.AsrLanguagesHandler;
import cloudstub.LocalCloudServer;

import com.huawei.hms.mlsdk.speechrtt.MLSpeechRealTimeTranscription;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ./run rtt-languages: asks the local speech service for the real-time transcription languages. */
@RunWith(RobolectricTestRunner.class)
public class RttLanguages {

  public static void main(String[] args) {
    Runner.run(RttLanguages.class, args);
  }

  @Test
  public void languages() throws Exception {
    // The local server and its languages handler stay up only until the wait below ends.
    try (LocalCloudServer server = AsrLanguagesHandler.register(LocalCloudServer.start())) {
      // A one-element array lets the anonymous callback set a flag that the waiting loop reads.
      boolean[] done = new boolean[1];
      MLSpeechRealTimeTranscription.getInstance().getLanguages(new MLSpeechRealTimeTranscription.LanguageCallback() {
        @Override
        public void onError(int errorCode, String errorMsg) {
          System.out.println("onError " + errorCode + " " + errorMsg);
          done[0] = true;
        }

        @Override
        public void onResult(List<String> languages) {
          System.out.println("onResult " + languages);
          done[0] = true;
        }
      });
      // Waits up to 3000 rounds of 10 ms, about 30 seconds, and stops as soon as either callback
      // sets done. If neither callback comes, the method returns without printing anything.
      for (int i = 0; i < 3000 && !done[0]; i++) {
        Thread.sleep(10);
        // Each round idles the main looper so that callbacks posted to it actually run.
        shadowOf(Looper.getMainLooper()).idle();
      }
    }
  }
}
