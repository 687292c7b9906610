package examples;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.mlkit.tts.common.TtsParcel;
import com.huawei.hms.mlsdk.audio.SynthesisEngineListener;
import com.huawei.hms.mlsdk.audio.SynthesisRequestInfo;
import com.huawei.hms.mlsdk.model.download.MLLocalModelManager;
import com.huawei.hms.mlsdk.tts.engine.common.TtsEngineConfig;
import com.huawei.hms.mlsdk.tts.engine.offline.SynthesisEngineOffline;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * ./run tts-offline <language-code> "<text>" [speaker]: the offline engine finds the speaker's
 * model (the model folder of ./run tts, installed for the speaker, default "tts-<language-code>"),
 * initializes the on-device module through its TTS client and synthesizes the text. Prints what
 * the engine reported, the text the audio renders (through the language's char2id table) and the
 * byte count, then the engine's log lines (they tell why the module could not start).
 */
@RunWith(RobolectricTestRunner.class)
public class TtsOffline {

  public static void main(String[] args) {
    Runner.run(TtsOffline.class, args);
  }

  @Test
  public void synthesize() throws Exception {
    String[] args = Runner.args();
    String language = args[0];
    String speaker = args.length > 2 ? args[2] : "tts-" + language;
    Path models = Files.createTempDirectory("models");
    Files.createSymbolicLink(models.resolve(speaker), Paths.get(Tts.modelPath()));
    System.setProperty(MLLocalModelManager.MODEL_DIR_SETTING, models.toString());

    SynthesisEngineOffline engine = new SynthesisEngineOffline();
    List<TtsParcel> audio = new ArrayList<>();
    CountDownLatch done = new CountDownLatch(1);
    engine.setListener(new SynthesisEngineListener() {
      @Override
      public void onTaskStart(String id) {
        System.out.println("start " + id);
      }

      @Override
      public void onTaskEnd(String id) {
        System.out.println("end " + id);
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
      public void onAudioAvailable(String id, byte[] data, int format, int start, int end, int index) {
        audio.add(new TtsParcel(data, start, end, false));
      }
    });
    engine.setConfig(new TtsEngineConfig().setPerson(speaker).setLanguage(language).setSpeed(1f)
        .setSampleRate(16000).setVolume(1f).setPitch(1f));
    Thread start = new Thread(() ->
        engine.startSpeechSynthesis(new SynthesisRequestInfo("task-1", args[1], language, speaker, false, false)));
    start.setDaemon(true);
    start.start();
    for (int i = 0; i < 300 && done.getCount() > 0 && !failed(); i++) {
      done.await(100, TimeUnit.MILLISECONDS);
    }
    Context context = RuntimeEnvironment.getApplication();
    int bytes = 0;
    for (TtsParcel parcel : audio) {
      bytes += parcel.data.length;
    }
    System.out.println("audio pieces: " + audio.size() + ", bytes: " + bytes);
    System.out.println("rendered: " + Tts.decode(context, language, audio));
    for (String tag : new String[] {"SynthesisEngine", "TaskExecutor", "TtsClient"}) {
      for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
        if (!item.msg.startsWith("audio result")) {
          System.out.println("log " + tag + ": " + item.msg);
        }
      }
    }
  }

  /** The playback task ended with an exception the executor logged. */
  private static boolean failed() {
    return !ShadowLog.getLogsForTag("TaskExecutor").isEmpty();
  }
}
