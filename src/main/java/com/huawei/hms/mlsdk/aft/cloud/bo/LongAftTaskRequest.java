/*
 * Creates the remote task of a long recognition: the local task id, the language, the audio size
 * and the number of blocks.
 */
package com.huawei.hms.mlsdk.aft.cloud.bo;

public class LongAftTaskRequest {
    private String taskId;
    private String languageCode;
    private long fileSize;
    private int blockCount;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setBlockCount(int blockCount) {
        this.blockCount = blockCount;
    }
}
