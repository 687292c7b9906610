package examples;

import android.content.Context;
import android.os.Bundle;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.hms.feature.dynamic.ObjectWrapper;
import com.huawei.hms.mlkit.tts.bee.TtsImpl;
import com.huawei.hms.mlkit.tts.common.TtsOptionsParcel;
import com.huawei.hms.mlkit.tts.common.TtsParcel;
import com.huawei.hms.mlkit.tts.common.TtsTextParcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ./run tts <language-code> "<text>": does the ML client's part for the on-device TTS module
 * (addCallback, initialize with language, speaker and model path, startSynthesis) and prints what
 * came back: the text rendered (each frame's symbol id mapped back through the language's
 * char2id table), the byte count and the end of the stream, or the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class Tts {
  static final Map<String, String> FOLDERS = Map.of(
      "en-us", "english", "fr-fr", "french", "de-de", "german", "it-it", "italian", "es-es", "spanish");

  public static void main(String[] args) {
    Runner.run(Tts.class, args);
  }

  /** The model folder the runner hands to the module (src/test/resources/tts-models). */
  public static String modelPath() throws Exception {
    return new File(Tts.class.getResource("/tts-models").toURI()).getPath();
  }

  /** Reads the frames back: the first sample of each frame is the symbol id the renderer drew. */
  public static String decode(Context context, String language, List<TtsParcel> parcels) throws Exception {
    Map<Integer, String> idToChar = new HashMap<>();
    try (InputStream in = context.getAssets().open("frontend/" + FOLDERS.get(language) + "/char2id.json")) {
      Map<String, Integer> charToId = new ObjectMapper().readValue(in, new TypeReference<Map<String, Integer>>() {});
      charToId.forEach((c, id) -> idToChar.put(id, c));
    }
    StringBuilder text = new StringBuilder();
    for (TtsParcel parcel : parcels) {
      if (parcel.data.length >= 2) {
        int id = ByteBuffer.wrap(parcel.data).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
        text.append(idToChar.getOrDefault(id, "<" + id + ">"));
      }
    }
    return text.toString();
  }

  @Test
  public void speak() throws Exception {
    String[] args = Runner.args();
    String language = args.length > 0 ? args[0] : "en-us";
    String text = args.length > 1 ? args[1] : "Hello world";
    Context context = RuntimeEnvironment.getApplication();
    List<TtsParcel> parcels = new ArrayList<>();
    TtsImpl tts = TtsImpl.getInstance();
    tts.addCallback(parcels::add);
    try {
      tts.initialize(ObjectWrapper.wrap(context),
          new TtsOptionsParcel(new Bundle(), "speaker", language, 1.0f, 1.0f, 16000, "", modelPath()));
      tts.startSynthesis(new TtsTextParcel("task-1", text, language, "speaker"));
    } catch (Exception e) {
      System.out.println("failure: " + e);
      for (StackTraceElement frame : e.getStackTrace()) {
        if (!frame.getClassName().startsWith("java.")) {
          System.out.println("at: " + frame);
          break;
        }
      }
      throw e;
    }
    int bytes = 0;
    for (TtsParcel parcel : parcels) {
      bytes += parcel.data.length;
    }
    System.out.println("rendered: " + decode(context, language, parcels));
    System.out.println("frames: " + parcels.size() + ", bytes: " + bytes);
    TtsParcel last = parcels.isEmpty() ? null : parcels.get(parcels.size() - 1);
    System.out.println("end: " + (last != null && last.isFinal
        ? "final empty parcel (no frame rendered)"
        : "startSynthesis returned after the last frame"));
    tts.destroy();
  }
}
