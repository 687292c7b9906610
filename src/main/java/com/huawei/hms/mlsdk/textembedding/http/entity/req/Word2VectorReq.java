/*
 * Request body of word2Vector: the word whose vector is asked for.
 */
package com.huawei.hms.mlsdk.textembedding.http.entity.req;

import com.huawei.hms.mlsdk.textembedding.http.entity.RequstBody;

public class Word2VectorReq extends RequstBody {
    private String word;

    public void setWord(String word) {
        this.word = word;
    }
}
