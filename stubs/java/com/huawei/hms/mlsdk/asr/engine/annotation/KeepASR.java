/* Stand-in for the speech recognizer's keep annotation (marks API kept by the code shrinker). */
package com.huawei.hms.mlsdk.asr.engine.annotation;

public @interface KeepASR {
}
