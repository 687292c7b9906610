/*
 * Store of the long tasks' records, kept as JSON in the app's shared preferences under the task
 * id, so that a task can be resumed after the engine was closed.
 */
package com.huawei.hms.mlsdk.aft.transfer;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.huawei.hms.mlsdk.common.MLApplication;

public final class RecordRepository {
    private static final String STORE = "aft_task_records";

    private RecordRepository() {
    }

    private static SharedPreferences store() {
        return MLApplication.getInstance().getAppContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    public static synchronized void save(TaskInfo taskInfo) {
        store().edit().putString(taskInfo.getTaskId(), new Gson().toJson(taskInfo)).commit();
    }

    public static synchronized TaskInfo find(String taskId) {
        String json = store().getString(taskId, null);
        return json == null ? null : new Gson().fromJson(json, TaskInfo.class);
    }

    public static synchronized void delete(String taskId) {
        store().edit().remove(taskId).commit();
    }
}
