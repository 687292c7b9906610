/*
 * Reply to a block's upload target request.
 */
package com.huawei.hms.mlsdk.aft.cloud.bo;

public class LongAftBlockUploadMetaResponse extends AftResponse<LongAftBlockUploadMeta> {
}
