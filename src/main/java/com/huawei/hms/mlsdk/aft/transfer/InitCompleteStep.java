/*
 * Ends the preparation of a new long task: it is ready once its record is prepared (status 1)
 * and holds the remote task. A missing record gives 11110, an unprepared one 11112.
 */
package com.huawei.hms.mlsdk.aft.transfer;

public class InitCompleteStep extends TaskStep {
    @Override
    protected int doWork() {
        taskInfo = RecordRepository.find(task.getTaskId());
        if (taskInfo == null) {
            reportError(11110, null);
            return -1;
        }
        if (taskInfo.getStatus() != 1 || taskInfo.getRemoteTaskId() == null) {
            reportError(11112, null);
            return -1;
        }
        return 0;
    }
}
