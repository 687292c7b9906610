/*
 * Stored record of a long task: status (1 prepared, 2 uploading, 3 uploaded), expiry, the audio
 * uri and size, the folder of its blocks, the retry flag, and what the service gave it (remote id,
 * encryption key) with its block count.
 */
package com.huawei.hms.mlsdk.aft.transfer;

public class TaskInfo {
    private String taskId;
    private long expireTime;
    private int status;
    private String uri;
    private long fileSize;
    private String filePath;
    private boolean retry;
    private String remoteTaskId;
    private String encryptKey;
    private int blockCount;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isRetry() {
        return retry;
    }

    public String getRemoteTaskId() {
        return remoteTaskId;
    }

    public void setRemoteTaskId(String remoteTaskId) {
        this.remoteTaskId = remoteTaskId;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public int getBlockCount() {
        return blockCount;
    }

    public void setBlockCount(int blockCount) {
        this.blockCount = blockCount;
    }
}
