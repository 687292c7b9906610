/*
 * Carries the fields of one model request, and can count how many of them hold values.
 */
package com.huawei.hms.translate.model.engine;

/**
 * This class declared the fields of a model request
 */
public class ModelRequest {
    /** The content to be translated */
    public String sourceText;
    /** The source language */
    public String sourceLanguage;
    /** The target language */
    public String targetLanguage;
    /** The model name */
    public String modelName;
    /** The model path */
    public String modelPath;
    /** The model level*/
    public Integer level;
    /** The model domain*/
    public String domain;

    /**
     * Returns 0 to 7. Each of the six strings counts when ProcessorUtils.isEmpty rejects it, and
     * level counts whenever it is non-null, including 0. For example, only text and target
     * language set gives 2.
     */
    public  int countNonEmptyFields() {
        int count = 0;
        if (!ProcessorUtils.isEmpty(sourceText)) count++;
        if (!ProcessorUtils.isEmpty(modelName)) count++;
        if (!ProcessorUtils.isEmpty(modelPath)) count++;
        if (!ProcessorUtils.isEmpty(sourceLanguage)) count++;
        if (!ProcessorUtils.isEmpty(targetLanguage)) count++;
        if (!ProcessorUtils.isEmpty(domain)) count++;
        if (level != null) count++;
        return count;
    }

    public String getModelName() {
        return modelName;
    }
}
