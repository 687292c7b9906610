/*
 * Base of every text-embedding request body: the language the request is for. Gson writes the
 * fields of this class and of each subclass as the JSON keys of the body.
 */
package com.huawei.hms.mlsdk.textembedding.http.entity;

public class RequstBody {
    private String language;

    public void setLanguage(String language) {
        this.language = language;
    }
}
