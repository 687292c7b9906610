/*
 * Request body of sentenceCosineSimilarity: the two sentences to compare.
 */
package com.huawei.hms.mlsdk.textembedding.http.entity.req;

import com.huawei.hms.mlsdk.textembedding.http.entity.RequstBody;

/**
 * Only setters exist, because the body is only serialized and never read back. The field names
 * become the JSON keys beside the inherited language.
 */
public class SentenceCosineSimilarityReq extends RequstBody {
    private String firstSentence;

    private String secondSentence;

    public void setFirstSentence(String firstSentence) {
        this.firstSentence = firstSentence;
    }

    public void setSecondSentence(String secondSentence) {
        this.secondSentence = secondSentence;
    }
}
