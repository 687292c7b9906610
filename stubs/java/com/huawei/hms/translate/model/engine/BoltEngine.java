/*
 * Stand-in for the Bolt engine wrapper of the on-device translator (a native library's Java side):
 * init opens the model file as a BoltModel, infer runs the model on a batch of id lines.
 */
package com.huawei.hms.translate.model.engine;

import com.huawei.hms.mlkit.translate.IdMatcher;
import com.huawei.noah.bolttranslator.BoltModel;

import java.util.List;

public class BoltEngine {
  public BoltModel boltModel;
  private final String path;
  private final BoltModel.a_2 mode;

  public BoltEngine(String path, BoltModel.a_2 mode) {
    this.path = path;
    this.mode = mode;
  }

  public void init() {
    boltModel = new BoltModel(path, mode);
  }

  public List<int[]> infer(List<float[]> inputs, IdMatcher matcher) {
    return boltModel.infer(inputs, matcher);
  }
}
