/*
 * A block that failed the service's verification.
 */
package com.huawei.hms.mlsdk.aft.cloud.bo;

public class LongAftBlockUploadResult {
    private String blockId;

    public String getBlockId() {
        return blockId;
    }
}
