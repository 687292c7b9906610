/*
 * Names a remote task, for its verification or its result.
 */
package com.huawei.hms.mlsdk.aft.cloud.bo;

public class LongAftUploadRequest {
    private String taskId;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
