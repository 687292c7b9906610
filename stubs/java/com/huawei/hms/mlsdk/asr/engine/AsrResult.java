/*
 * Stand-in for the speech recognizer's result: a return code (5 = text so far of the current
 * sentence, 8 = a finished sentence), the text, whether it is final, and word and sentence
 * offsets.
 */
package com.huawei.hms.mlsdk.asr.engine;

import com.huawei.hms.mlsdk.asr.engine.cloud.vo.RttSegment;

import java.util.ArrayList;

public class AsrResult {
    private final int retCode;
    private final String text;
    private final boolean isFinal;
    private final ArrayList<RttSegment> wordOffsetList;
    private final ArrayList<RttSegment> sentenceOffsetList;

    AsrResult(int retCode, String text, boolean isFinal, ArrayList<RttSegment> wordOffsetList,
              ArrayList<RttSegment> sentenceOffsetList) {
        this.retCode = retCode;
        this.text = text;
        this.isFinal = isFinal;
        this.wordOffsetList = wordOffsetList;
        this.sentenceOffsetList = sentenceOffsetList;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getText() {
        return text;
    }

    public boolean isFinal() {
        return isFinal;
    }

    public ArrayList<RttSegment> getWordOffsetList() {
        return wordOffsetList;
    }

    public ArrayList<RttSegment> getSentenceOffsetList() {
        return sentenceOffsetList;
    }
}
