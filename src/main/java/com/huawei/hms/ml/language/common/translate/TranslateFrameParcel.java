/*
 * One translation request: the text and the folder and name of the model files to use.
 */
package com.huawei.hms.ml.language.common.translate;

public class TranslateFrameParcel {
    public String sourceText;

    public String modelPath;

    public String modelName;

    public TranslateFrameParcel(String sourceText, String modelPath, String modelName) {
        this.sourceText = sourceText;
        this.modelPath = modelPath;
        this.modelName = modelName;
    }
}
