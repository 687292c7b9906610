/*
 * Reports one block as uploaded: the remote task id, the block number and the block id.
 */
package com.huawei.hms.mlsdk.aft.cloud.bo;

public class LongAftBlockUploadRequest {
    private String taskId;
    private int blockNo;
    private String blockId;

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setBlockNo(int blockNo) {
        this.blockNo = blockNo;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }
}
