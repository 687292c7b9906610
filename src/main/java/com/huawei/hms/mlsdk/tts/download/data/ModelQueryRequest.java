/*
 * Body of a model query to the model service: model version (empty for the newest), model name,
 * the device's language tag, model type (2 = TTS speaker model) and request type. Gson writes the
 * field names as the JSON keys.
 */
package com.huawei.hms.mlsdk.tts.download.data;

public class ModelQueryRequest {
    private final String modelVersion;
    private final String modelName;
    private final String language;
    private final int modelType;
    private final int requestType;

    public ModelQueryRequest(String modelVersion, String modelName, String language, int modelType,
                             int requestType) {
        this.modelVersion = modelVersion;
        this.modelName = modelName;
        this.language = language;
        this.modelType = modelType;
        this.requestType = requestType;
    }
}
