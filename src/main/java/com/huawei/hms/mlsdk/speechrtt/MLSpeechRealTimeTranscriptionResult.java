/*
 * One word or sentence of a transcription result with its start and end time (ms, as text);
 * Parcelable so that lists of them travel in the result Bundle.
 */
package com.huawei.hms.mlsdk.speechrtt;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.mlsdk.asr.engine.annotation.KeepASR;

@KeepASR
public class MLSpeechRealTimeTranscriptionResult implements Parcelable {
    /**
     * CREATOR reads the three strings in the order writeToParcel writes them: startTime, endTime,
     * text. If either order changes without the other, fields swap after a round trip through a
     * Parcel.
     */
    public static final Creator<MLSpeechRealTimeTranscriptionResult> CREATOR =
            new Creator<MLSpeechRealTimeTranscriptionResult>() {
                @Override
                public MLSpeechRealTimeTranscriptionResult createFromParcel(Parcel in) {
                    return new MLSpeechRealTimeTranscriptionResult(in.readString(), in.readString(), in.readString());
                }

                @Override
                public MLSpeechRealTimeTranscriptionResult[] newArray(int size) {
                    // Only allocates the array; its entries stay null until filled.
                    return new MLSpeechRealTimeTranscriptionResult[size];
                }
            };

    /**
     * Final fields set only by the constructor, so a result cannot change once built; the times
     * are kept as text and never parsed here.
     */
    private final String startTime;
    private final String endTime;
    private final String text;

    public MLSpeechRealTimeTranscriptionResult(String startTime, String endTime, String text) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.text = text;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        // 0 because the contents hold only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match createFromParcel: writing ("0", "500", "hi") reads back as
        // startTime "0", endTime "500", text "hi".
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(text);
    }
}
