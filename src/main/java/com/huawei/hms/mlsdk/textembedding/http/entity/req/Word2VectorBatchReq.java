/*
 * Request body of word2VectorBatch: the words, in the order the reply's vectors follow.
 */
package com.huawei.hms.mlsdk.textembedding.http.entity.req;

import com.huawei.hms.mlsdk.textembedding.http.entity.RequstBody;

import java.util.List;

public class Word2VectorBatchReq extends RequstBody {
    private List<String> words;

    public void setWords(List<String> words) {
        this.words = words;
    }
}
