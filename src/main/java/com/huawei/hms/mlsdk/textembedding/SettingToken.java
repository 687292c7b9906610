/*
 * Empty type accepted by the MLTextEmbeddingSetting constructor; that constructor ignores it.
 */
package com.huawei.hms.mlsdk.textembedding;

public class SettingToken {
}
