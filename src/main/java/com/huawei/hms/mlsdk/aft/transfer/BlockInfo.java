/*
 * Stored record of one block of a long task: its number (from 1), the plain and encrypted files,
 * the id the service gave it and its status (0 not confirmed, 1 confirmed by the service).
 */
package com.huawei.hms.mlsdk.aft.transfer;

public class BlockInfo {
    private String taskId;
    private int blockNo;
    private String filePath;
    private String encryptPath;
    private String blockId;
    private int status;

    public BlockInfo(String taskId, int blockNo, String filePath, String encryptPath) {
        this.taskId = taskId;
        this.blockNo = blockNo;
        this.filePath = filePath;
        this.encryptPath = encryptPath;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getBlockNo() {
        return blockNo;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getEncryptPath() {
        return encryptPath;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
