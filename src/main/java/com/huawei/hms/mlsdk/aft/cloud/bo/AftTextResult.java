/*
 * Recognized text; complete is false while a long task's text is not ready.
 */
package com.huawei.hms.mlsdk.aft.cloud.bo;

public class AftTextResult {
    private String text;
    private boolean complete;

    public String getText() {
        return text;
    }

    public boolean isComplete() {
        return complete;
    }
}
