/*
 * Reply to the verification of a long task's blocks.
 */
package com.huawei.hms.mlsdk.aft.cloud.bo;

public class LongAftUploadResponse extends AftResponse<LongAftUploadResult> {
}
