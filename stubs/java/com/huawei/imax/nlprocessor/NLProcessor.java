/*
 * Stand-in for the native Chinese segmenter (NLProcessor): InitNLPOR succeeds (0) when its data
 * path is a folder, ExitNLPOR succeeds (0) when the processor was started.
 */
package com.huawei.imax.nlprocessor;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class NLProcessor {
  private boolean started;

  public int InitNLPOR(int mode, byte[] dataPath, byte[] logPath) {
    started = new File(new String(dataPath, StandardCharsets.UTF_8)).isDirectory();
    return started ? 0 : -1;
  }

  public int ExitNLPOR() {
    if (!started) {
      return -1;
    }
    started = false;
    return 0;
  }
}
