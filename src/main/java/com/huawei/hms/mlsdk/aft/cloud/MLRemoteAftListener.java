/*
 * Callbacks of the transcription engine, each with the id of the task it concerns: the text of a
 * recognition, errors, the end of a long task's preparation, upload progress in percent, and
 * events (1 uploaded, 2 paused, 3 destroyed).
 */
package com.huawei.hms.mlsdk.aft.cloud;

public interface MLRemoteAftListener {
    void onResult(String taskId, MLRemoteAftResult result, Object ext);

    void onError(String taskId, int errorCode, String message);

    void onInitComplete(String taskId, Object ext);

    void onUploadProgress(String taskId, double progress, Object ext);

    void onEvent(String taskId, int eventId, Object ext);
}
