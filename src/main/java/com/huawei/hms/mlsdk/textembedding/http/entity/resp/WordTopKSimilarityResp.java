/*
 * Reply of wordTopKSimilarity: the most similar words, most similar first.
 */
package com.huawei.hms.mlsdk.textembedding.http.entity.resp;

import com.huawei.hms.mlsdk.textembedding.http.entity.Response;

import java.util.List;

public class WordTopKSimilarityResp extends Response {
    private List<String> data;

    public WordTopKSimilarityResp() {
    }

    public WordTopKSimilarityResp(String retMsg, String retCode) {
        super(retMsg, retCode);
    }

    public List<String> getData() {
        return data;
    }
}
