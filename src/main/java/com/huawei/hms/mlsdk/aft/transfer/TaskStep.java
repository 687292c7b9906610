/*
 * One step of a long task run by UploadWorkHandler: execute runs doWork and returns 0 on success.
 * Steps whose work the handler does itself (the resume lookup, the result check, destroying) keep
 * the default doWork. initialize drops the task when its record has expired; clearTask removes a
 * task's folder, record and blocks.
 */
package com.huawei.hms.mlsdk.aft.transfer;

import android.content.Context;

import com.huawei.hms.mlsdk.aft.cloud.MLRemoteAftListener;
import com.huawei.hms.mlsdk.common.MLApplication;

import java.io.File;

public abstract class TaskStep {
    protected MLRemoteAftListener listener;
    protected UploadTask task;
    protected TaskInfo record;
    protected TaskInfo taskInfo;
    protected Context context = MLApplication.getInstance().getAppContext();

    public int execute() {
        return doWork();
    }

    protected int doWork() {
        return 0;
    }

    public void initialize() {
        TaskInfo stored = RecordRepository.find(task.getTaskId());
        if (stored != null && stored.getExpireTime() < System.currentTimeMillis()) {
            Logger.info("TaskStep", "task expired: " + task.getTaskId());
            clearTask(task.getTaskId());
        }
    }

    public void clearTask(String taskId) {
        FileUtils.delete(new File(context.getFilesDir(), taskId));
        RecordRepository.delete(taskId);
        BlockInfoDao.deleteBlocks(taskId);
    }

    /**
     * Reports code to the listener with the service's message, or the stock one when it has none.
     */
    protected void reportError(int code, String serviceMessage) {
        if (listener != null) {
            listener.onError(task.getTaskId(), code, serviceMessage == null || serviceMessage.isEmpty()
                    ? com.huawei.hms.mlsdk.aft.AftErrorsMessage.getErrorMessage(code) : serviceMessage);
        }
    }
}
