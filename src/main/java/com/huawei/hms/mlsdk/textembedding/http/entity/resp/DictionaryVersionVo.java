/*
 * Version record of a language's vocabulary as the service sends it: version number, vector
 * dimension and number of words.
 */
package com.huawei.hms.mlsdk.textembedding.http.entity.resp;

public class DictionaryVersionVo {
    private String versionNo;

    private int dictionaryDimension;

    private int dictionarySize;

    public String getVersionNo() {
        return versionNo;
    }

    public int getDictionaryDimension() {
        return dictionaryDimension;
    }

    public int getDictionarySize() {
        return dictionarySize;
    }
}
