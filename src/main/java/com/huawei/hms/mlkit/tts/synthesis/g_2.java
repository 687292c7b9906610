package com.huawei.hms.mlkit.tts.synthesis;

/** Sign of a number. */
public enum g_2 {
    NEGATIVE, POSITIVE, ZERO
}
