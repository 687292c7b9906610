/*
 * Verification of a long task: true when every block arrived intact, else the failed blocks.
 */
package com.huawei.hms.mlsdk.aft.cloud.bo;

import java.util.List;

public class LongAftUploadResult {
    private boolean verifyResult;
    private List<LongAftBlockUploadResult> blockResults;

    public boolean getVerifyResult() {
        return verifyResult;
    }

    public List<LongAftBlockUploadResult> getBlockResults() {
        return blockResults;
    }
}
