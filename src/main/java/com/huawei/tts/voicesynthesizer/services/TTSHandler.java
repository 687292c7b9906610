/*
 * Wraps a native text-to-speech engine. Loading the class picks a native library, preferring an
 * fp16 build when the CPU's Features line in /proc/cpuinfo contains asimdhp. The constructor reads
 * two label files as strings and two weight files as bytes, then hands them to the native create.
 * synthesize then passes integer-encoded text to the native run. loadFp16IfSupported decides both
 * which library is loaded and which LPCNet weight set is read: the full weights go with fp16 and
 * the lite weights otherwise.
 */
package com.huawei.tts.voicesynthesizer.services;

import android.util.Log;

import com.huawei.tts.voicesynthesizer.exceptions.ModelNotFoundException;

import assets.AssetLoader;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import model.config.ModelPaths;

public class TTSHandler {
  public static final String TAG = TTSHandler.class.getName();

  /**
   * Set only after the fp16 library loads, and the static initializer checks it to decide whether
   * the base library still has to be loaded.
   */
  public static Boolean fp16Loaded = false;
  public ModelListener listener;

  public long startTime = 0;

  /** Cancellation flag, set to 1 by {@link #cancel()}. */
  public long cancelled = 0;

  /**
   * Constructor.
   *
   * @param model loader used to read the model files
   * @param pathses paths of the model files
   * @param sampleRate the model sample rate
   * @param listener the listener
   * @throws IOException Signals that an I/O exception has occurred.
   * @throws ModelNotFoundException the model not found exception
   */
  public TTSHandler(
    AssetLoader model, ModelPaths pathses, int sampleRate, ModelListener listener)
    throws IOException, ModelNotFoundException {
    this.listener = listener;
    String tacoWeightsPath = pathses.getTacoWeightsPath();
    String tacoWeightsLabelsPath = pathses.getTacoWeightsLabelsPath();
    String lpcnetWeightsPath;
    // Each call re-reads /proc/cpuinfo and retries the fp16 load. The taco paths are the same
    // either way.
    if (loadFp16IfSupported()) {
      lpcnetWeightsPath = pathses.getLpcnetWeightsPath();
    } else {
      lpcnetWeightsPath = pathses.getLpcnetWeightsLitePath();
    }
    String lpcnetWeightsLabelsPath;
    if (loadFp16IfSupported()) {
      lpcnetWeightsLabelsPath = pathses.getLpcnetWeightsLabelsPath();
    } else {
      lpcnetWeightsLabelsPath = pathses.getLpcnetWeightsLiteLabelsPath();
    }
    String tacoJSON;
    String lpcnetJSON;
    byte[] tacoBytes;
    byte[] lpcnetBytes;
    // All four files are read before create runs, so a missing file stops construction before any
    // native call. The IOException is kept as the cause.
    try {
      tacoJSON = model.readString(tacoWeightsLabelsPath);
      lpcnetJSON = model.readString(lpcnetWeightsLabelsPath);
      tacoBytes = model.readBytes(tacoWeightsPath);
      lpcnetBytes = model.readBytes(lpcnetWeightsPath);

    } catch (IOException e) {
      throw new ModelNotFoundException("Unable to load model. File not found", e);
    }

    create(sampleRate, tacoBytes, tacoJSON, lpcnetBytes, lpcnetJSON);
  }

  /**
   * Synthesize the text provided as integer array.
   *
   * @param text list of integers
   */
  public void synthesize(int[] text) {
    // Reset so that a cancel() from an earlier call doesn't apply to this one.
    cancelled = 0;
    short[] output;
    // create the buffer
    output = new short[160];
    run(text, text.length, output);
  }

  /** Marks the current synthesis as cancelled. */
  public void cancel() {
    cancelled = 1;
  }

  /**
   * create.
   *
   * @param model_sr the model sample rate
   * @param taco_weights the taco weights
   * @param taco_labels the taco labels
   * @param lpcnet_weights the lpcnet weights
   * @param lpcnet_labels the lpcnet labels
   * @return the native status code
   */
  public native int create(
    int model_sr, byte[] taco_weights, String taco_labels, byte[] lpcnet_weights, String lpcnet_labels);

  /**
   * run.
   *
   * @param text_indices the text indices
   * @param text_length the text length
   * @param output the output
   * @return the native status code
   */
  public native int run(int[] text_indices, int text_length, short[] output);

  /**
   * delete.
   *
   * @return the native status code
   */
  public native int delete();

  static {
    Log.i(TAG, "VoiceSynthesizer OS.ARCH : " + System.getProperty("os.arch"));
    Boolean deviceInferenceAvailable=loadFp16IfSupported();
    if (!fp16Loaded) {
      try {
        String library;
        // This is reached only when fp16Loaded is false, which here also means the helper returned
        // false, so the base library is chosen.
        if (deviceInferenceAvailable) {
          library = "ttsBeeInterface_fp16";
        } else {
          library = "ttsBeeInterface";
        }
        Log.i(TAG, "VoiceSynthesizer load library : " + library);
        System.loadLibrary(library);
      } catch (UnsatisfiedLinkError e) {
        Log.d(TAG, "Cannot load inference library.");
        e.printStackTrace();
      }
    }
  }

  public static Boolean loadFp16IfSupported(){
    Boolean isDeviceSupportedFp16 = false;
    try {
      Map<String, String> cpuInfoMap = readCpuInfo();
      // A missing Features key, or one without asimdhp, returns false without trying the load.
      if (cpuInfoMap.containsKey("Features") && cpuInfoMap.get("Features").contains("asimdhp")) {
        Log.i(TAG,"fp16 is supported by the cpu");
        try {
          String library = "ttsBeeInterface_fp16";
          Log.i(TAG, "VoiceSynthesizer load library : " + library);
          System.loadLibrary(library);
          fp16Loaded = true;
          isDeviceSupportedFp16 = true;
        } catch (UnsatisfiedLinkError e) {
          Log.e(TAG, "VoiceSynthesizer library is not found :" + "ttsBeeInterface_fp16");
        }
      }
    } catch (Exception e) {
      Log.e(TAG, Log.getStackTraceString(e));
    }
    return isDeviceSupportedFp16;
  }

  public static Map<String, String> readCpuInfo() {
    Map<String, String> result = new HashMap<>();

    try (Scanner s = new Scanner(new File("/proc/cpuinfo"))) {
      while (s.hasNextLine()) {
        // split cuts at every ': ' and vals[1] keeps only the text up to the next one. For
        // example, 'Features\t: fp asimd asimdhp' gives key 'Features' and value 'fp asimd
        // asimdhp'. Lines without ': ' are skipped.
        String[] vals = s.nextLine().split(": ");
        if (vals.length > 1) {
          // Keys repeated in each processor block overwrite earlier ones, so the last block wins.
          result.put(vals[0].trim(), vals[1].trim());
        }
      }
    } catch (Exception e) {
      Log.e("getCpuInfoMap", Log.getStackTraceString(e));
    }

    return result;
  }

  /** The listener interface for receiving model events. */
  public interface ModelListener {
    void onData(short[] frame);
  }
}
