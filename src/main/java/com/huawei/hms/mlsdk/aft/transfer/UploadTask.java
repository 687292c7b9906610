/*
 * State of the long task a handler is running: its local id (getTaskId and getTaskKey), audio,
 * settings, the pause and destroy flags set from other threads, the retry budget of the upload,
 * and what the service gave it. A task rebuilt from its id alone takes the remote id, key and
 * block count from its stored record.
 */
package com.huawei.hms.mlsdk.aft.transfer;

import com.huawei.hms.mlsdk.aft.cloud.MLRemoteAftSetting;

public class UploadTask {
    /**
     * Upload passes allowed after a failed verification, counted down by UploadWork.
     */
    private static final int MAX_RETRY_COUNT = 3;

    private final String taskId;
    private String uri;
    private MLRemoteAftSetting setting;
    private volatile boolean paused;
    private volatile boolean destroyed;
    private int stage;
    private boolean retry;
    private int retryCount = MAX_RETRY_COUNT;
    private String remoteTaskId;
    private String encryptKey;
    private int blockCount;
    private long fileSize;
    private String filePath;

    public UploadTask(String uri, String taskId, MLRemoteAftSetting setting) {
        this.uri = uri;
        this.taskId = taskId;
        this.setting = setting;
    }

    public UploadTask(String taskId) {
        this.taskId = taskId;
        TaskInfo taskInfo = RecordRepository.find(taskId);
        if (taskInfo != null) {
            remoteTaskId = taskInfo.getRemoteTaskId();
            encryptKey = taskInfo.getEncryptKey();
            blockCount = taskInfo.getBlockCount();
        }
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskKey() {
        return taskId;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public MLRemoteAftSetting getSetting() {
        return setting;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
    }

    /**
     * A destroyed task is finished: no further upload or check runs for it.
     */
    public boolean isCompleted() {
        return destroyed;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public boolean isRetry() {
        return retry;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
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
}
