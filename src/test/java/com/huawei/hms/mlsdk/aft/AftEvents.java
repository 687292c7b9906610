package com.huawei.hms.mlsdk.aft;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.hms.mlsdk.aft.cloud.MLRemoteAftEngine;
import com.huawei.hms.mlsdk.aft.cloud.MLRemoteAftListener;
import com.huawei.hms.mlsdk.aft.cloud.MLRemoteAftResult;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Records (and prints, when asked) what the AFT engine reports, one line per callback, e.g.
 * "error 11102 ...", "init", "progress 50.00", "event 1", "result complete=true ...",
 * "languages [...]"; await returns the next line, running the main looper while it waits.
 */
public class AftEvents implements MLRemoteAftListener, MLRemoteAftEngine.LanguageCallback {
  private final LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
  private final boolean print;

  public AftEvents(boolean print) {
    this.print = print;
  }

  private void add(String line) {
    if (print) {
      System.out.println(line);
    }
    lines.add(line);
  }

  /** The next line, waiting up to 20 s; the main looper runs meanwhile. */
  public String await() throws InterruptedException {
    for (int i = 0; i < 2000; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      String line = lines.poll();
      if (line != null) {
        return line;
      }
      Thread.sleep(10);
    }
    throw new AssertionError("no callback from the engine");
  }

  /** Lines up to and including the first one that starts with prefix. */
  public String awaitStart(String prefix, StringBuilder skipped) throws InterruptedException {
    String line;
    while (!(line = await()).startsWith(prefix)) {
      skipped.append(line).append('\n');
    }
    return line;
  }

  @Override
  public void onResult(String taskId, MLRemoteAftResult result, Object ext) {
    add("result complete=" + result.isComplete() + " " + result.getText());
  }

  @Override
  public void onError(String taskId, int errorCode, String message) {
    add("error " + errorCode + " " + message);
  }

  @Override
  public void onInitComplete(String taskId, Object ext) {
    add("init");
  }

  @Override
  public void onUploadProgress(String taskId, double progress, Object ext) {
    add(String.format(Locale.ROOT, "progress %.2f", progress));
  }

  @Override
  public void onEvent(String taskId, int eventId, Object ext) {
    add("event " + eventId);
  }

  @Override
  public void onError(int errorCode, String errorMessage) {
    add("error " + errorCode + " " + errorMessage);
  }

  @Override
  public void onResult(List<String> languages) {
    add("languages " + languages);
  }
}
