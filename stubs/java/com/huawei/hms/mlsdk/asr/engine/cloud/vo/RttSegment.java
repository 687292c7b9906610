/*
 * Stand-in for the speech recognizer's time segment: a word or sentence with start and end time
 * (ms, as text).
 */
package com.huawei.hms.mlsdk.asr.engine.cloud.vo;

public class RttSegment {
    private final String startTime;
    private final String endTime;
    private final String text;

    public RttSegment(String startTime, String endTime, String text) {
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
}
