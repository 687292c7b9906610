/*
 * Checks ModelLevelUtils.getModelLevel: the "tts-en-us" name reports level 2, and an empty name
 * gives -1.
 */
package com.huawei.hms.mlsdk.tts.download.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelLevelUtilsTest {

  @Test
  public void readsTheModuleLevelDespiteTheRefusedOptionsAndMinusOneWithoutName() {
    assertEquals(2, ModelLevelUtils.getModelLevel("tts-en-us"));
    assertEquals(-1, ModelLevelUtils.getModelLevel(""));
  }
}
