/*
 * Request body of sentence2Vector: the sentence whose vector is asked for.
 */
package com.huawei.hms.mlsdk.textembedding.http.entity.req;

import com.huawei.hms.mlsdk.textembedding.http.entity.RequstBody;

public class Sentence2VectorReq extends RequstBody {
    private String sentence;

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }
}
