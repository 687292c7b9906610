/*
 * Version of the vocabulary the text-embedding service uses for a language: version number, vector
 * dimension and number of words. MLTextEmbeddingAnalyzer.buildVocabularyVersion fills it from the
 * service's reply.
 */
package com.huawei.hms.mlsdk.textembedding;

public class MLVocabularyVersion {
    private String versionNo;

    private int dimension;

    private int size;

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    public int getDimension() {
        return dimension;
    }

    public void setDimension(int dimension) {
        this.dimension = dimension;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
