/*
 * Transcribes an audio file with real-time transcription while a local speech service, registered
 * with the languages handler, is running. The audio path is set as a system property before
 * recognizing starts. A listener prints the result callbacks and counts the voice-data callbacks,
 * and every callback that refreshes last also refreshes the shared time of latest activity. The
 * main thread polls that time and destroys the session after a second without such activity.
 */
package examples;

import android.os.Bundle;

import cloudstub.AsrLanguagesHandler;
import cloudstub.LocalCloudServer;

import com.huawei.hms.mlsdk.asr.engine.AsrEngine;
import com.huawei.hms.mlsdk.speechrtt.MLSpeechRealTimeTranscription;
import com.huawei.hms.mlsdk.speechrtt.MLSpeechRealTimeTranscriptionConfig;
import com.huawei.hms.mlsdk.speechrtt.MLSpeechRealTimeTranscriptionListener;
import com.huawei.hms.mlsdk.speechrtt.MLSpeechRealTimeTranscriptionResult;

import java.util.concurrent.atomic.AtomicLong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ./run rtt <language> <audio-file>: transcribes the audio file (WAV with 16-bit mono PCM, or raw
 * 16-bit PCM at 16 kHz), heard by the stand-in microphone, and prints the listener's callbacks
 * (the audio frames as a count and the highest energy); stops when the session has been quiet for
 * a second.
 */
@RunWith(RobolectricTestRunner.class)
public class Rtt {

  public static void main(String[] args) {
    Runner.run(Rtt.class, args);
  }

  @Test
  public void transcribe() throws Exception {
    String[] args = Runner.args();
    // The audio file path is set before the instance is fetched and recognizing starts.
    System.setProperty(AsrEngine.AUDIO_SETTING, args[1]);
    // The local server closes when the try block ends, which is after rtt.destroy.
    try (LocalCloudServer server = AsrLanguagesHandler.register(LocalCloudServer.start())) {
      // Holds the time of the latest activity. Only voice data, results and start of listening
      // update it; speech start, state and error callbacks do not.
      AtomicLong last = new AtomicLong(System.currentTimeMillis());
      // One-element arrays let the anonymous listener update counters that the enclosing method
      // reads afterwards.
      int[] frames = new int[1];
      float[] maxEnergy = new float[1];
      MLSpeechRealTimeTranscription rtt = MLSpeechRealTimeTranscription.getInstance();
      rtt.setRealTimeTranscriptionListener(new MLSpeechRealTimeTranscriptionListener() {
        @Override
        public void onVoiceDataReceived(byte[] data, float energy, Bundle bundle) {
          frames[0]++;
          // Tracks only the highest energy seen, so the summary prints a single peak value.
          maxEnergy[0] = Math.max(maxEnergy[0], energy);
          last.set(System.currentTimeMillis());
        }

        @Override
        public void onRecognizingResults(Bundle results) {
          // Shows whether the result is partial or final, followed by the recognizing text.
          StringBuilder line = new StringBuilder("onRecognizingResults final=")
              .append(results.getBoolean("RESULTS_PARTIALFINAL"))
              .append(" text=").append(results.getString("results_recognizing"));
          // For both word and sentence offsets, each segment is printed as [start-end text].
          for (String key : new String[] {"RESULTS_WORD_OFFSET", "RESULTS_SENTENCE_OFFSET"}) {
            line.append(' ').append(key).append('=');
            for (MLSpeechRealTimeTranscriptionResult r :
                results.<MLSpeechRealTimeTranscriptionResult>getParcelableArrayList(key)) {
              line.append('[').append(r.getStartTime()).append('-').append(r.getEndTime())
                  .append(' ').append(r.getText()).append(']');
            }
          }
          System.out.println(line);
          last.set(System.currentTimeMillis());
        }

        @Override
        public void onStartListening() {
          System.out.println("onStartListening");
          last.set(System.currentTimeMillis());
        }

        @Override
        public void onStartingOfSpeech() {
          System.out.println("onStartingOfSpeech");
        }

        @Override
        public void onState(int state, Bundle params) {
          System.out.println("onState " + state);
        }

        @Override
        public void onError(int error, String errorMessage) {
          System.out.println("onError " + error + " " + errorMessage);
        }
      });
      // Word and sentence time offsets are both enabled, so results carry the two offset lists
      // read above.
      rtt.startRecognizing(new MLSpeechRealTimeTranscriptionConfig().setLanguage(args[0])
          .enableWordTimeOffset(true).enableSentenceTimeOffset(true));
      // Polls every 50 ms and stops once a full second passes with no data, result or
      // start-listening callback. Because last starts at the current time, a session that never
      // calls back ends after about one second.
      while (System.currentTimeMillis() - last.get() < 1000) {
        Thread.sleep(50);
      }
      rtt.destroy();
      // The per-frame callbacks are summarized here as a count and a peak, not printed one by one.
      System.out.println("onVoiceDataReceived x" + frames[0] + ", highest energy " + maxEnergy[0]);
    }
  }
}
