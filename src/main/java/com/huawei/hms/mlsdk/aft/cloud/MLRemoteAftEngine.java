/*
 * Singleton front end for remote audio transcription. Short recognitions go to one RemoteAftTask.
 * Each long recognition gets its own WorkThread, whose handler is driven by Android Message codes,
 * and language lists are fetched over HTTP. Long tasks are keyed by the id that longRecognize
 * returns; workThreadMap holds every thread started until close, while changeThreadMap holds only
 * those whose upload has not yet succeeded, and with currentMaxTaskNum it limits concurrent
 * uploads. setAftListener pushes the listener into the RemoteAftTask and every existing handler,
 * and startWork copies it into each new handler.
 */
package com.huawei.hms.mlsdk.aft.cloud;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.hms.mlkit.common.ha.HianalyticsLog;
import com.huawei.hms.mlkit.common.ha.HianalyticsLogProvider;
import com.huawei.hms.mlsdk.aft.AftErrorsMessage;
import com.huawei.hms.mlsdk.aft.cloud.bo.LongContent;
import com.huawei.hms.mlsdk.aft.transfer.CryptoUtils;
import com.huawei.hms.mlsdk.aft.transfer.FileUtils;
import com.huawei.hms.mlsdk.aft.transfer.LogMessageBuilder;
import com.huawei.hms.mlsdk.aft.transfer.Logger;
import com.huawei.hms.mlsdk.aft.transfer.RemoteAftTask;
import com.huawei.hms.mlsdk.aft.transfer.TaskMetadataManager;
import com.huawei.hms.mlsdk.aft.transfer.UploadWorkHandler;
import com.huawei.hms.mlsdk.aft.transfer.WorkThread;
import com.huawei.hms.mlsdk.audio.SpeechHttpClient;
import com.huawei.hms.mlsdk.common.MLApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.OkHttpClient;

/**
 * Automatic speech recognition
 */
public class MLRemoteAftEngine {
    private static final String TAG = "MLRemoteAftEngine";

    /**
     * Created lazily under the class lock in getInstance and never reset, so close does not
     * discard it.
     */
    private static MLRemoteAftEngine instance;

    private MLRemoteAftListener listener;

    private RemoteAftTask asyncTask;

    /**
     * Remaining upload slots: decremented when startWork accepts a task, incremented when its
     * upload reports success, and read by the busy check.
     */
    private int currentMaxTaskNum = 10;

    /**
     * Hard cap on the number of entries in changeThreadMap.
     */
    private static final int MAXIMUM_TASK = 10;

    /**
     * Every WorkThread started, keyed by task id; entries leave only in close, so a finished id
     * stays here and startWork refuses it again.
     */
    private Map<String, WorkThread> workThreadMap = new ConcurrentHashMap<>();

    /**
     * Threads whose upload has not yet succeeded; uploadFileSuccess removes them, so the size
     * counts uploads still in progress.
     */
    private Map<String, WorkThread> changeThreadMap = new ConcurrentHashMap<>();

    /**
     * Callback of the latest getLanguages call; each call replaces it, while each request reports
     * to the callback it was given.
     */
    private LanguageCallback mLanguageCallback;

    /**
     * Bound to the main looper so language results reach callers on the main thread, since the
     * HTTP callbacks run elsewhere.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Context context;

    /**
     * Captures the application context, which longRecognize passes to the analytics log.
     */
    private MLRemoteAftEngine() {
        context = MLApplication.getInstance().getAppContext();
    }

    /**
     * The null check and creation both run under the class lock, so two threads cannot create two
     * instances.
     */
    public static MLRemoteAftEngine getInstance() {
        synchronized (MLRemoteAftEngine.class) {
            if (instance == null) {
                instance = new MLRemoteAftEngine();
            }
            return instance;
        }
    }

    /**
     * Fetches the language list from path asynchronously and reports through the stored callback.
     * A transport failure, a null response, or an empty or unknown retCode gives 11108, and
     * retCode 001001 gives 11119. A success body without a usable result.languages array gives
     * 11198.
     */
    private void getLanguages(LanguageCallback languageCallback, String path) {
        mLanguageCallback = languageCallback;
        final List<String> arrayListStr = new ArrayList<>();

        final long start = System.currentTimeMillis();
        OkHttpClient request = SpeechHttpClient.getInstance().createHttpClient();
        // The Callback runs off the main thread, so every outcome goes through onError or onResult
        // to reach the main looper.
        SpeechHttpClient.getInstance().requestSpeaker(request, path, new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                LogMessageBuilder.logException(exception, LogMessageBuilder.create("language list unavailable:"), TAG);
                onError(11108,
                        LogMessageBuilder.create("language list unavailable:").append(exception.getMessage()).toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into str and reused for both the Gson and the org.json
                // parsing.
                String str = response.body().string();

                Gson gson = new Gson();
                // Gson is used only to read retCode and retMsg; the languages are parsed again
                // from the raw string below.
                com.huawei.hms.mlsdk.textembedding.http.entity.Response languageResponse;
                try {
                    languageResponse = gson.fromJson(str, com.huawei.hms.mlsdk.textembedding.http.entity.Response.class);
                } catch (JsonParseException exception) {
                    Logger.warn(TAG, "language list parse error.[" + str + "]");
                    onError(11198, "language list parse error.[" + str + "]");
                    return;
                }

                // Gson's fromJson returns null for an empty body, which is reported as 11108.
                if (languageResponse == null) {
                    onError(11108, AftErrorsMessage.getErrorMessage(11108));
                    return;
                }

                String retCode = languageResponse.getRetCode();
                if (TextUtils.isEmpty(retCode)) {
                    Logger.warn(TAG, LogMessageBuilder.create("connect failed:").append(languageResponse.getRetMsg()).toString());
                    onError(11108, AftErrorsMessage.getErrorMessage(11108));
                    return;
                }

                // Only a retCode of exactly "0" counts as success; "00", for example, falls to the
                // final else and is reported under 11108 with retMsg.
                if (retCode.equals("0")) {
                    Logger.debug(TAG, "language list response=" + str);

                    if (SpeechHttpClient.getInstance().isValidJson(str)) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(str);
                        } catch (JSONException exception) {
                            Logger.warn("JsonUtil", "parseJson failed.JSONException");
                            jsonObject = null;
                        }
                        try {
                            JSONObject resultObject = jsonObject.getJSONObject("result");
                            JSONArray jsonArray = CryptoUtils.optJsonArray(resultObject, "languages");
                            // A missing or empty languages array ends with 11198 before any result
                            // is posted.
                            if (jsonArray == null || jsonArray.length() == 0) {

                                Logger.warn(TAG, "Response json not contain languages");
                                onError(11198, "Response json not contain languages");
                                return;
                            }
                            int languageLength = jsonArray.length();
                            // Copies the entries as strings in server order; for example ["a","b"]
                            // yields a two-item list.
                            for (int i = 0; i < languageLength; i++) {

                                arrayListStr.add(jsonArray.getString(i));
                            }
                            onResult(arrayListStr);
                            long end = System.currentTimeMillis();

                        } catch (JSONException exception) {
                            Logger.error(TAG, "JSONException", exception);
                            onError(11198,
                                    LogMessageBuilder.create("JSONException").append(exception.getMessage()).toString());
                        }
                    } else {
                        Logger.warn(TAG, "language list parse error.[" + str + "]");
                        onError(11198, "language list parse error.[" + str + "]");
                    }
                } else if (retCode.equals("001001")) {
                    Logger.warn(TAG, "Abnormal network connection.");
                    onError(11119, AftErrorsMessage.getErrorMessage(11119));
                } else {
                    Logger.warn(TAG, LogMessageBuilder.create("connect failed:").append(languageResponse.getRetMsg()).toString());
                    // Here the server's retMsg becomes the error text directly, whereas the other
                    // 11108 paths use the stock message.
                    onError(11108, languageResponse.getRetMsg());
                }
            }

            private void onError(final int errCode, final String errInfo) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (languageCallback != null) {
                            languageCallback.onError(errCode, errInfo);
                        }
                    }
                });
            }

            private void onResult(final List<String> result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (languageCallback != null) {
                            languageCallback.onResult(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Delivers errors on the main thread; the callback field is read when the Runnable runs, not
     * when it is posted, so a callback set in between receives the error.
     */
    private void onError(final int errCode, final String errInfo) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLanguageCallback != null) {
                    mLanguageCallback.onError(errCode, errInfo);
                }
            }
        });
    }

    /**
     * Same hop to the main thread for a successful list.
     */
    private void onResult(final List<String> result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLanguageCallback != null) {
                    mLanguageCallback.onResult(result);
                }
            }
        });
    }

    /**
     * Starts one long-recognition upload on its own WorkThread, keyed by filePath, which
     * longRecognize fills with the new task id. A duplicate key is dropped with only a log line,
     * and a full engine reports 11107 to the listener.
     */
    private void startWork(final String filePath, final LongContent longContent) {
        // Refreshes the short-recognition task's listener in case it changed since init.
        if (asyncTask != null) {
            asyncTask.setListener(listener);
        }
        if (workThreadMap == null || workThreadMap.containsKey(filePath)) {
            Logger.warn(TAG, "engine error");
            return;
        }
        // Reject the task when too many uploads are still running
        if (changeThreadMap.size() >= MAXIMUM_TASK || (MAXIMUM_TASK - changeThreadMap.size()) > currentMaxTaskNum) {

            Logger.warn(TAG, "engine too busy");
            if (listener != null) {
                listener.onError(filePath, 11107,
                        AftErrorsMessage.getErrorMessage(11107));
            }
            return;
        }
        WorkThread workThread = new WorkThread();
        workThread.start();

        // Both maps register the id before the handler check, so the id is taken even if the
        // method returns early on a null handler.
        workThreadMap.put(filePath, workThread);

        changeThreadMap.put(filePath, workThread);
        if (workThread.getHandler() == null) {
            return;
        }
        workThread.getHandler().setListener(listener);
        workThread.getHandler().setFilePath(filePath);
        // Upload success frees a slot and drops every changeThreadMap entry whose handler carries
        // the same file path. The ConcurrentHashMap allows these removals during iteration.
        workThread.getHandler().setUploadCallback(new UploadWorkHandler.UploadCallback() {
            @Override
            public void uploadFileSuccess(String filePath) {
                synchronized (MLRemoteAftEngine.this) {
                    currentMaxTaskNum++;
                }
                if (changeThreadMap != null) {
                    for (Map.Entry<String, WorkThread> entry : changeThreadMap.entrySet()) {
                        if (entry == null || entry.getValue() == null || entry.getValue().getHandler() == null
                                || !entry.getValue().getHandler().getFilePath().equals(filePath)) {
                            continue;
                        }
                        changeThreadMap.remove(entry.getKey());
                    }
                }
                Logger.info(TAG, LogMessageBuilder.create("current maximum number of tasks :").append(currentMaxTaskNum).toString());

            }
        });
        // The slot is claimed only once a handler exists and its callback is set.
        synchronized (MLRemoteAftEngine.this) {
            currentMaxTaskNum--;
        }
        workThread.getHandler().saveTaskInfo(filePath);
        // Message code 2, carrying the LongContent, hands the upload to the handler thread.
        Message message = Message.obtain();
        message.what = 2;
        message.obj = longContent;
        workThread.getHandler().sendMessage(message);
    }

    /**
     * Clears all stored metadata, then sends message code 14 to every handler and empties
     * workThreadMap; changeThreadMap and currentMaxTaskNum are left unchanged.
     */
    public void close() {
        TaskMetadataManager.clear();
        Message message = Message.obtain();
        message.what = 14;

        if (workThreadMap != null) {
            // Removing entries while iterating is allowed because the map is a ConcurrentHashMap.
            for (Map.Entry<String, WorkThread> entry : workThreadMap.entrySet()) {
                if (entry == null || entry.getValue() == null || entry.getValue().getHandler() == null) {
                    continue;
                }
                entry.getValue().getHandler().sendMessage(Message.obtain(message));
                workThreadMap.remove(entry.getKey());
            }
        }
    }

    /**
     * A null id reports 11106 with an empty id, and an unknown id does nothing. For a known id,
     * the handler's destroyTask runs immediately and message code 12 is queued after it.
     */
    public void destroyTask(String filePath) {
        if (filePath == null) {
            if (listener != null) {
                listener.onError("", 11106,
                        AftErrorsMessage.getErrorMessage(11106));
            }
            return;
        }

        Message message = Message.obtain();
        message.what = 12;
        message.obj = filePath;

        if (workThreadMap != null && workThreadMap.get(filePath) != null
                && workThreadMap.get(filePath).getHandler() != null) {
            workThreadMap.get(filePath).getHandler().destroyTask(filePath);
            workThreadMap.get(filePath).getHandler().sendMessage(message);
        }
    }

    /**
     * Requests the long-form language list; the result arrives on the main thread through
     * languageCallback.
     */
    public void getLongAftLanguages(LanguageCallback languageCallback) {
        String urlSuffix = "/v1/asr/languages?serviceInterface=AFT_LONG";
        getLanguages(languageCallback, urlSuffix);
    }

    /**
     * A null id reports 11106; otherwise the id goes to the RemoteAftTask's cancelTask, and
     * nothing happens before init.
     */
    public void getLongAftResult(String filePath) {
        if (filePath == null) {
            if (listener != null) {
                listener.onError("", 11106,
                        AftErrorsMessage.getErrorMessage(11106));
            }
            return;
        }
        if (asyncTask != null) {
            asyncTask.cancelTask(filePath);
        }
    }

    /**
     * Same as the long-form request but with the short-form service interface.
     */
    public void getShortAftLanguages(LanguageCallback languageCallback) {
        String urlSuffix = "/v1/asr/languages?serviceInterface=AFT_SHORT";
        getLanguages(languageCallback, urlSuffix);
    }

    /**
     * Returns null and reports 11106 when either argument is null; otherwise reads from
     * TaskMetadataManager, which init sets up with the context.
     */
    public Object getTaskMetadata(String filePath, String taskKey) {
        if (filePath == null || taskKey == null) {
            if (listener != null) {
                listener.onError("", 11106,
                        AftErrorsMessage.getErrorMessage(11106));
            }
            return null;
        }
        return TaskMetadataManager.getMetadata(filePath, taskKey);
    }

    /**
     * Must run before shortRecognize or getLongAftResult can have any effect, since both need
     * asyncTask. Calling it again replaces the task, and the new task has no listener until
     * setAftListener or the next startWork.
     */
    public void init(Context applicationContext) {
        asyncTask = new RemoteAftTask(applicationContext);
        TaskMetadataManager.init(applicationContext);
    }

    /**
     * Starts a long recognition and returns its new task id at once, or null after 11106 for a
     * null argument. The id, not the uri, keys the worker maps, so pauseTask, startTask and
     * destroyTask must be given this id. The id is returned even when the busy check rejects the
     * task.
     */
    public String longRecognize(Uri uri, MLRemoteAftSetting setting) {
        if (uri == null || setting == null) {
            if (listener != null) {
                listener.onError("", 11106,
                        AftErrorsMessage.getErrorMessage(11106));
            }
            return null;
        }

        // Analytics timing wraps only the synchronous hand-off in startWork, not the upload
        // itself.
        HianalyticsLogProvider.getInstance().initTimer("MLKitAFT");
        HianalyticsLog hianalyticsLog = HianalyticsLogProvider.getInstance().logBegin(context, MLApplication.getInstance().toBundle())
                .setModuleName("MLKitAFT")
                .setApiName("MLKitAFT")
                .setApkVersion("3.5.0.300");

        String orderNumber = FileUtils.createTaskId();
        // The uri travels as a string inside LongContent, together with the id and the setting.
        String filePath = uri.toString();
        startWork(orderNumber, new LongContent(filePath, orderNumber, setting));

        HianalyticsLogProvider.getInstance().logEnd(hianalyticsLog);
        HianalyticsLogProvider.getInstance().reportAndCancelTimer("MLKitAFT");

        return orderNumber;
    }

    /**
     * A null id reports 11106. For a known id, the handler's pauseTask is called directly on the
     * caller's thread; an unknown id is ignored.
     */
    public void pauseTask(String filePath) {
        if (filePath == null) {
            if (listener != null) {
                listener.onError("", 11106,
                        AftErrorsMessage.getErrorMessage(11106));
            }
            return;
        }
        if (workThreadMap != null && workThreadMap.get(filePath) != null
                && workThreadMap.get(filePath).getHandler() != null) {
            workThreadMap.get(filePath).getHandler().pauseTask(filePath);
        }
    }

    /**
     * Stores the listener and pushes it into the RemoteAftTask and every live handler, so tasks
     * already started use the new listener.
     */
    public void setAftListener(MLRemoteAftListener aftListener) {
        this.listener = aftListener;
        if (asyncTask != null) {
            asyncTask.setListener(listener);
        }
        if (workThreadMap == null) {
            return;
        }

        for (Map.Entry<String, WorkThread> entry : workThreadMap.entrySet()) {
            if (entry == null || entry.getValue() == null || entry.getValue().getHandler() == null) {
                continue;
            }
            entry.getValue().getHandler().setListener(aftListener);
        }
    }

    /**
     * Delegates to the RemoteAftTask and returns its result. Returns null after reporting 11106
     * for null arguments, or when init has not run.
     */
    public String shortRecognize(Uri audioUri, MLRemoteAftSetting setting) {
        if (audioUri == null || setting == null) {
            if (listener != null) {
                listener.onError("", 11106,
                        AftErrorsMessage.getErrorMessage(11106));
            }
            return null;
        }
        if (asyncTask != null) {
            return asyncTask.recognize(audioUri, setting);
        }
        return null;
    }

    /**
     * Queues message code 10 with the id to a known task's handler; a null id reports 11106 and an
     * unknown id is ignored.
     */
    public void startTask(String filePath) {
        if (filePath == null) {
            if (listener != null) {
                listener.onError("", 11106,
                        AftErrorsMessage.getErrorMessage(11106));
            }
            return;
        }
        Message message = Message.obtain();
        message.what = 10;
        message.obj = filePath;

        if (workThreadMap != null && workThreadMap.get(filePath) != null
                && workThreadMap.get(filePath).getHandler() != null) {
            workThreadMap.get(filePath).getHandler().sendMessage(message);
        }
    }

    /**
     * Receives either the language list or an error code and text; the engine always calls both
     * methods on the main thread.
     */
    public interface LanguageCallback {
        void onError(int errorCode, String errorMessage);
        void onResult(List<String> languages);
    }
}
