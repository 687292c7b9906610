/*
 * Upload target of one block: its id, its status ("1" when the service already holds it) and the
 * meta JSON text naming the method, url and headers of the upload.
 */
package com.huawei.hms.mlsdk.aft.cloud.bo;

public class LongAftBlockUploadMeta {
    private String blockId;
    private String status;
    private String meta;

    public String getBlockId() {
        return blockId;
    }

    public String getStatus() {
        return status;
    }

    public String getMeta() {
        return meta;
    }
}
