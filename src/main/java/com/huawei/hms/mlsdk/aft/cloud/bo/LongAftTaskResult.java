/*
 * The remote task: its id at the service and the hex AES key its blocks are encrypted with.
 */
package com.huawei.hms.mlsdk.aft.cloud.bo;

public class LongAftTaskResult {
    private String taskId;
    private String encryptKey;

    public String getTaskId() {
        return taskId;
    }

    public String getEncryptKey() {
        return encryptKey;
    }
}
