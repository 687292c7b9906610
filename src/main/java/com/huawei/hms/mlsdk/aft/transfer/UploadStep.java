/*
 * Creates the remote task of a prepared long task at the service and keeps the remote id and the
 * encryption key it returns, in the task and in its record. Failed replies are reported with the
 * codes of AftNetworkClient.errorCode; a reply without a task gives 11113.
 */
package com.huawei.hms.mlsdk.aft.transfer;

import com.huawei.hms.mlsdk.aft.cloud.bo.AftResponse;
import com.huawei.hms.mlsdk.aft.cloud.bo.LongAftTaskRequest;
import com.huawei.hms.mlsdk.aft.cloud.bo.LongAftTaskResult;

public class UploadStep extends TaskStep {
    @Override
    protected int doWork() {
        LongAftTaskRequest request = new LongAftTaskRequest();
        request.setTaskId(task.getTaskId());
        request.setLanguageCode(task.getSetting().getLanguageCode());
        request.setFileSize(task.getFileSize());
        request.setBlockCount(task.getBlockCount());
        AftResponse<LongAftTaskResult> response = AftNetworkClient.getInstance().createTask(request);
        int code = AftNetworkClient.errorCode(response);
        if (code != 0) {
            reportError(code, response == null ? null : response.getRetMsg());
            return -1;
        }
        LongAftTaskResult result = response.getResult();
        if (result == null || result.getTaskId() == null) {
            reportError(11113, null);
            return -1;
        }
        task.setRemoteTaskId(result.getTaskId());
        task.setEncryptKey(result.getEncryptKey());
        record = RecordRepository.find(task.getTaskId());
        if (record != null) {
            record.setRemoteTaskId(result.getTaskId());
            record.setEncryptKey(result.getEncryptKey());
            RecordRepository.save(record);
        }
        return 0;
    }
}
