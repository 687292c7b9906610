/*
 * Reply of word2VectorBatch: one vector per requested word, in request order.
 */
package com.huawei.hms.mlsdk.textembedding.http.entity.resp;

import com.huawei.hms.mlsdk.textembedding.http.entity.Response;

import java.util.List;

public class Word2VectorBatchResp extends Response {
    private List<List<Float>> data;

    public Word2VectorBatchResp() {
    }

    public Word2VectorBatchResp(String retMsg, String retCode) {
        super(retMsg, retCode);
    }

    public List<List<Float>> getData() {
        return data;
    }
}
