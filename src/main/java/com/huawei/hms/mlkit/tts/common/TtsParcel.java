/*
 * One piece of synthesized audio sent back to the client: 16-bit little-endian PCM bytes, the
 * start and end of the text range they belong to, and whether this is the last piece.
 */
package com.huawei.hms.mlkit.tts.common;

public class TtsParcel {
    public final byte[] data;
    public final int start;
    public final int end;
    public final boolean isFinal;

    public TtsParcel(byte[] data, int start, int end, boolean isFinal) {
        this.data = data;
        this.start = start;
        this.end = end;
        this.isFinal = isFinal;
    }
}
