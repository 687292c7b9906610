/*
 * Request body of wordTopKSimilarity: the word and how many similar words to return.
 */
package com.huawei.hms.mlsdk.textembedding.http.entity.req;

import com.huawei.hms.mlsdk.textembedding.http.entity.RequstBody;

public class WordTopKSimilarityReq extends RequstBody {
    private String word;

    private int number;

    public void setWord(String word) {
        this.word = word;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
