/*
 * Carries a translation's text, segment list, level and request id as plain public fields with two
 * getters.
 */
package com.huawei.hms.translate.model.engine;

import java.util.List;

/**
 * This class declared the fields of a translation result
 */
public class TranslationResult {

    /** The translated result */
    public String resultText;

    /** The request results */
    public List<String> segments;

    /** The request level */
    public Integer level;

    /** The request id */
    public String requestId;

    /**
     * May return null, because level is boxed and never defaulted.
     */
    public Integer getLevel() {
        return level;
    }

    public List<String> getSegments() {
        return segments;
    }
}
