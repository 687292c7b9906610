/* Stand-in for the TTS SDK's keep annotation (marks API kept by the code shrinker). */
package com.huawei.hms.mlsdk.tts.engine.annotation;

public @interface KeepTTS {
}
