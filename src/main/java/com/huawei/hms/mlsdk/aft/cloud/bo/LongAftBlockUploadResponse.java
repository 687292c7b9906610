/*
 * Reply to a block's upload report.
 */
package com.huawei.hms.mlsdk.aft.cloud.bo;

public class LongAftBlockUploadResponse extends AftResponse<Object> {
}
