/*
 * Reply of word2Vector and sentence2Vector: the vector of the word or sentence.
 */
package com.huawei.hms.mlsdk.textembedding.http.entity.resp;

import com.huawei.hms.mlsdk.textembedding.http.entity.Response;

public class Text2VectorResp extends Response {
    private Float[] data;

    public Text2VectorResp() {
    }

    public Text2VectorResp(String retMsg, String retCode) {
        super(retMsg, retCode);
    }

    public Float[] getData() {
        return data;
    }
}
