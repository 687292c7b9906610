/*
 * Reply of dictionaryVersionInformation: the version record of the language's vocabulary.
 */
package com.huawei.hms.mlsdk.textembedding.http.entity.resp;

import com.huawei.hms.mlsdk.textembedding.http.entity.Response;

public class DictionaryVersionInformationResp extends Response {
    /**
     * Gson fills this from the reply's data key. Callers check the return code before reading it.
     */
    private DictionaryVersionVo data;

    public DictionaryVersionInformationResp() {
    }

    /**
     * Failures created this way leave data null.
     */
    public DictionaryVersionInformationResp(String retMsg, String retCode) {
        super(retMsg, retCode);
    }

    public DictionaryVersionVo getData() {
        return data;
    }
}
