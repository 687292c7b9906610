/*
 * Runs one online synthesis request against a local speech service and prints the audio it gets
 * back as text. The server is registered with the TTS handler and closed by try-with-resources.
 * The engine is given its config, then its listener, then the request. The listener groups audio
 * chunks by text range, and its onTaskEnd releases a latch the main thread waits on. Afterwards
 * each group's PCM is read as one 16-bit sample every 320 bytes, and each sample is taken as one
 * character.
 */
package examples;

import android.os.Bundle;

import cloudstub.LocalCloudServer;
import cloudstub.TtsCloudHandler;

import com.huawei.hms.mlsdk.audio.SynthesisEngine;
import com.huawei.hms.mlsdk.audio.SynthesisEngineListener;
import com.huawei.hms.mlsdk.audio.SynthesisRequestInfo;
import com.huawei.hms.mlsdk.tts.engine.common.TtsEngineConfig;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ./run tts-online <language> "<text>" [voice]: synthesizes the text with the online engine against
 * the local speech service and prints what the engine reported, then the text the audio renders
 * (each 10 ms frame of the stand-in service carries one character) and the byte count.
 */
@RunWith(RobolectricTestRunner.class)
public class TtsOnline {

  public static void main(String[] args) {
    Runner.run(TtsOnline.class, args);
  }

  @Test
  public void synthesize() throws Exception {
    String[] args = Runner.args();
    // The optional third argument picks the voice; without it both setPerson and the request get
    // null.
    String voice = args.length > 2 ? args[2] : null;
    // The server is started before the engine is built and closed when the block ends, even if
    // synthesis throws.
    try (LocalCloudServer server = TtsCloudHandler.register(LocalCloudServer.start())) {
      SynthesisEngine engine = new SynthesisEngine();
      engine.setConfig(new TtsEngineConfig().setPerson(voice).setLanguage(args[0]).setSpeed(1f)
          .setSampleRate(16000).setVolume(1f).setPitch(1f));
      // LinkedHashMap keeps ranges in the order their first chunk arrived, so the rendered words
      // follow that order.
      Map<String, ByteArrayOutputStream> audioByRange = new LinkedHashMap<>();
      CountDownLatch done = new CountDownLatch(1);
      engine.setListener(new SynthesisEngineListener() {
        @Override
        public void onTaskStart(String id) {
          System.out.println("start " + id);
        }

        @Override
        public void onTaskEnd(String id) {
          System.out.println("end " + id);
          // Only onTaskEnd counts down; after an onError without an end, the main thread waits out
          // the full timeout.
          done.countDown();
        }

        @Override
        public void onError(String id, int code, String message) {
          System.out.println("error " + code + ": " + message);
        }

        @Override
        public void onWarning(String id, int code, String message) {
          System.out.println("warning " + code + ": " + message);
        }

        @Override
        public void onEvent(String id, int event, Bundle bundle) {
          System.out.println("event " + event + " " + bundle);
        }

        @Override
        public void onAudioAvailable(String id, byte[] audio, int format, int start, int end, int index) {
          System.out.println("audio #" + index + " format " + format + " text " + start + "-" + end
              + ": " + audio.length + " bytes");
          // The key is "start-end", e.g. "0-5"; later chunks with the same range are appended to
          // the same stream.
          audioByRange.computeIfAbsent(start + "-" + end, k -> new ByteArrayOutputStream())
              .write(audio, 0, audio.length);
        }
      });
      engine.startSpeechSynthesis(new SynthesisRequestInfo("request-1", args[1], args[0], voice, false, false));
      // The await result is not checked, so after 30 seconds printing goes on with whatever audio
      // arrived.
      done.await(30, TimeUnit.SECONDS);
      StringBuilder rendered = new StringBuilder();
      int bytes = 0;
      for (ByteArrayOutputStream audio : audioByRange.values()) {
        byte[] pcm = audio.toByteArray();
        bytes += pcm.length;
        // Puts one space between ranges and none before the first.
        rendered.append(rendered.length() == 0 ? "" : " ");
        // A step of 320 bytes is 160 16-bit samples, 10 ms at the configured 16000 Hz; the i + 1
        // bound skips a trailing odd byte. For example, 640 bytes give i = 0 and 320, so two
        // characters.
        for (int i = 0; i + 1 < pcm.length; i += 320) {
          // Little-endian: bytes 0x48, 0x00 give 0x0048, 'H'. The 0xFF masks stop negative bytes
          // from sign-extending into the high bits.
          rendered.append((char) ((pcm[i] & 0xFF) | (pcm[i + 1] & 0xFF) << 8));
        }
      }
      System.out.println("rendered: " + rendered);
      System.out.println("bytes: " + bytes);
    }
  }
}
