/*
 * Reads the metadata of long tasks for the engine's getTaskMetadata: any field of a task's stored
 * record by its name (status, uri, fileSize, blockCount, remoteTaskId, expireTime...). init opens
 * it on the app context and clear closes it again.
 */
package com.huawei.hms.mlsdk.aft.transfer;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public final class TaskMetadataManager {
    private static Context context;

    private TaskMetadataManager() {
    }

    public static void init(Context applicationContext) {
        context = applicationContext;
    }

    public static void clear() {
        context = null;
    }

    /**
     * The value of field key of the task's record (a String, Number or Boolean), or null when the
     * task or the field is unknown, or the manager is not open.
     */
    public static Object getMetadata(String taskId, String key) {
        if (context == null) {
            return null;
        }
        TaskInfo taskInfo = RecordRepository.find(taskId);
        if (taskInfo == null) {
            return null;
        }
        JsonElement value = new Gson().toJsonTree(taskInfo).getAsJsonObject().get(key);
        if (value == null || !value.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive primitive = value.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        return primitive.isNumber() ? primitive.getAsNumber() : primitive.getAsString();
    }
}
