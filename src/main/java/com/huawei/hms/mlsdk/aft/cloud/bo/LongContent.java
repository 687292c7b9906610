/*
 * What a new long task starts from: the audio uri, the task id and the settings.
 */
package com.huawei.hms.mlsdk.aft.cloud.bo;

import com.huawei.hms.mlsdk.aft.cloud.MLRemoteAftSetting;

public class LongContent {
    private final String uri;
    private final String taskId;
    private final MLRemoteAftSetting setting;

    public LongContent(String uri, String taskId, MLRemoteAftSetting setting) {
        this.uri = uri;
        this.taskId = taskId;
        this.setting = setting;
    }

    public String getUri() {
        return uri;
    }

    public String getTaskId() {
        return taskId;
    }

    public MLRemoteAftSetting getSetting() {
        return setting;
    }
}
