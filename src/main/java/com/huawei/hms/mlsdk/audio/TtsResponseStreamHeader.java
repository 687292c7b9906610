/*
 * The 8-byte header of one segment of a synthesis reply: error code, reply type, payload length,
 * end flag, and the start and length of the text the segment speaks.
 */
package com.huawei.hms.mlsdk.audio;

public class TtsResponseStreamHeader {
    private final int errCode;
    private final int replyType;
    private final int payloadLength;
    private final int endFlag;
    private int start;
    private int length;

    public TtsResponseStreamHeader(int errCode, int replyType, int payloadLength, int endFlag) {
        this.errCode = errCode;
        this.replyType = replyType;
        this.payloadLength = payloadLength;
        this.endFlag = endFlag;
    }

    public int getErrCode() {
        return errCode;
    }

    public int getReplyType() {
        return replyType;
    }

    public int getPayloadLength() {
        return payloadLength;
    }

    public int getEndFlag() {
        return endFlag;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
