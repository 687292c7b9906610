/*
 * Text recognized for one task; complete is false while the service has no final text yet.
 */
package com.huawei.hms.mlsdk.aft.cloud;

public class MLRemoteAftResult {
    private final String taskId;
    private final String text;
    private final boolean complete;

    public MLRemoteAftResult(String taskId, String text, boolean complete) {
        this.taskId = taskId;
        this.text = text;
        this.complete = complete;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getText() {
        return text;
    }

    public boolean isComplete() {
        return complete;
    }
}
