package com.huawei.hms.mlkit.tts.synthesis;

/** Sign of a number. */
public enum Sign {
    NEGATIVE, POSITIVE, ZERO
}
