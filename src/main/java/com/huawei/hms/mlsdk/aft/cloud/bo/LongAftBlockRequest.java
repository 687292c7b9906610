/*
 * Asks for the upload target of one encrypted block: the remote task id, the block number, the
 * encrypted file's length and its SHA-256 hash.
 */
package com.huawei.hms.mlsdk.aft.cloud.bo;

public class LongAftBlockRequest {
    private String taskId;
    private int blockNo;
    private long blockLength;
    private String blockHash;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setBlockNo(int blockNo) {
        this.blockNo = blockNo;
    }

    public void setBlockLength(long blockLength) {
        this.blockLength = blockLength;
    }

    public void setBlockHash(String blockHash) {
        this.blockHash = blockHash;
    }
}
