/*
 * Runs the engine's one-shot calls in the background and reports to the listener: recognize
 * sends a short audio file to the service and reports its text; cancelTask asks the service for
 * the text of a long task, found through the task's stored record (11110 when it has none, 11112
 * before the service created it). Failed replies are reported with the codes of
 * AftNetworkClient.errorCode, an unreadable audio with 11106.
 */
package com.huawei.hms.mlsdk.aft.transfer;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.mlsdk.aft.AftErrorsMessage;
import com.huawei.hms.mlsdk.aft.cloud.MLRemoteAftListener;
import com.huawei.hms.mlsdk.aft.cloud.MLRemoteAftResult;
import com.huawei.hms.mlsdk.aft.cloud.MLRemoteAftSetting;
import com.huawei.hms.mlsdk.aft.cloud.bo.AftResponse;
import com.huawei.hms.mlsdk.aft.cloud.bo.AftTextResult;
import com.huawei.hms.mlsdk.aft.cloud.bo.LongAftUploadRequest;
import com.huawei.hms.mlsdk.aft.cloud.bo.ShortAftRequest;

import java.io.IOException;
import java.util.concurrent.Callable;

public class RemoteAftTask {
    private static final String TAG = "RemoteAftTask";

    private final Context context;

    private volatile MLRemoteAftListener listener;

    public RemoteAftTask(Context context) {
        this.context = context;
    }

    public void setListener(MLRemoteAftListener listener) {
        this.listener = listener;
    }

    /**
     * Starts a short recognition and returns its task id at once.
     */
    public String recognize(final Uri uri, final MLRemoteAftSetting setting) {
        final String taskId = FileUtils.createTaskId();
        Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                byte[] audio;
                try {
                    audio = FileUtils.readUri(context, uri);
                } catch (IOException | SecurityException e) {
                    Logger.error(TAG, "read audio failed: " + e.getMessage());
                    onError(taskId, 11106, null);
                    return null;
                }
                ShortAftRequest request = new ShortAftRequest();
                request.setLanguageCode(setting.getLanguageCode());
                request.setAudio(Base64.encodeToString(audio, Base64.NO_WRAP));
                report(taskId, AftNetworkClient.getInstance().shortRecognize(request));
                return null;
            }
        });
        return taskId;
    }

    /**
     * Fetches the text of the long task taskId.
     */
    public void cancelTask(final String taskId) {
        Tasks.callInBackground(new Callable<Void>() {
            @Override
            public Void call() {
                TaskInfo taskInfo = RecordRepository.find(taskId);
                if (taskInfo == null) {
                    onError(taskId, 11110, null);
                    return null;
                }
                if (taskInfo.getRemoteTaskId() == null) {
                    onError(taskId, 11112, null);
                    return null;
                }
                LongAftUploadRequest request = new LongAftUploadRequest();
                request.setTaskId(taskInfo.getRemoteTaskId());
                report(taskId, AftNetworkClient.getInstance().queryLongResult(request));
                return null;
            }
        });
    }

    private void report(String taskId, AftResponse<AftTextResult> response) {
        int code = AftNetworkClient.errorCode(response);
        if (code != 0) {
            onError(taskId, code, response == null ? null : response.getRetMsg());
            return;
        }
        AftTextResult result = response.getResult();
        if (result == null) {
            onError(taskId, 11113, null);
            return;
        }
        MLRemoteAftListener current = listener;
        if (current != null) {
            current.onResult(taskId, new MLRemoteAftResult(taskId, result.getText(), result.isComplete()), null);
        }
    }

    private void onError(String taskId, int code, String serviceMessage) {
        MLRemoteAftListener current = listener;
        if (current != null) {
            current.onError(taskId, code, serviceMessage == null || serviceMessage.isEmpty()
                    ? AftErrorsMessage.getErrorMessage(code) : serviceMessage);
        }
    }
}
