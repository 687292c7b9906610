/*
 * Reply of wordCosineSimilarity and sentenceCosineSimilarity: the cosine similarity of the two texts.
 */
package com.huawei.hms.mlsdk.textembedding.http.entity.resp;

import com.huawei.hms.mlsdk.textembedding.http.entity.Response;

public class TextCosineSimilarityResp extends Response {
    private Float data;

    public TextCosineSimilarityResp() {
    }

    public TextCosineSimilarityResp(String retMsg, String retCode) {
        super(retMsg, retCode);
    }

    public Float getData() {
        return data;
    }
}
