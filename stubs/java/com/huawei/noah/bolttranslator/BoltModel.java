/*
 * Stand-in for the Bolt inference library's translation model (native). Its model file may hold
 * anything but must exist. Inference reads each input line as [target tag, ids..., end id] and
 * answers, for every id between tag and end id, the id the IdMatcher pairs with it, then 0.
 */
package com.huawei.noah.bolttranslator;

import com.huawei.hms.mlkit.translate.IdMatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoltModel {
  public enum a_2 {
    CPU_HIGH_PERFORMANCE
  }

  private boolean alive;

  public BoltModel(String path, a_2 mode) {
    this.alive = new File(path).isFile();
  }

  public List<int[]> infer(List<float[]> inputs, IdMatcher matcher) {
    if (!alive) {
      throw new IllegalStateException("bolt model not loaded");
    }
    List<int[]> outputs = new ArrayList<>(inputs.size());
    for (float[] ids : inputs) {
      int n = Math.max(ids.length - 2, 0);
      int[] out = new int[n + 1];
      for (int i = 0; i < n; i++) {
        out[i] = matcher.match((int) ids[i + 1]);
      }
      outputs.add(out);
    }
    return outputs;
  }

  public void destRuctor() {
    alive = false;
  }
}
