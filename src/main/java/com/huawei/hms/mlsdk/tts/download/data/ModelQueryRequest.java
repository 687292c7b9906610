/*
 * Body of the speaker-model query: the model id and name, the language tag, the model type and
 * the level, sent as JSON.
 */
package com.huawei.hms.mlsdk.tts.download.data;

public class ModelQueryRequest {
    private String modelId;
    private String modelName;
    private String language;
    private int modelType;
    private int level;

    public ModelQueryRequest(String modelId, String modelName, String language, int modelType, int level) {
        this.modelId = modelId;
        this.modelName = modelName;
        this.language = language;
        this.modelType = modelType;
        this.level = level;
    }
}
