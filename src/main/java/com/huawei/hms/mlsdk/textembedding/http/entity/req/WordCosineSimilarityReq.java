/*
 * Request body of wordCosineSimilarity: the two words to compare.
 */
package com.huawei.hms.mlsdk.textembedding.http.entity.req;

import com.huawei.hms.mlsdk.textembedding.http.entity.RequstBody;

/**
 * firstWord and secondWord become the JSON keys of the body, so renaming a field changes the
 * request the service receives.
 */
public class WordCosineSimilarityReq extends RequstBody {
    private String firstWord;

    private String secondWord;

    /**
     * There are no getters; the values are only written into the serialized body.
     */
    public void setFirstWord(String firstWord) {
        this.firstWord = firstWord;
    }

    public void setSecondWord(String secondWord) {
        this.secondWord = secondWord;
    }
}
