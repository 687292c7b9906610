/*
 * One range worker of a block download. Worker threadId (from 1) asks for the bytes from
 * (threadId - 1) * blockSize up to the end of its block with a Range request, writes them at the
 * same offset of the task's file and reports every chunk to the task's updateProgress. A reply
 * other than 206 or a transfer error goes to the task's onError, and a worker stops reading once
 * the task has failed.
 */
package com.huawei.hms.mlsdk.model.download.internal;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * DownloadThread
 */
public class DownloadThread extends Thread {

    private static final String TAG = "MLSDK_MODEL_DownloadThread";

    private OkHttpClient client;

    private DownloadTask task;

    private int threadId;

    private long blockSize;

    public DownloadThread(OkHttpClient client, DownloadTask task, int threadId, long blockSize) {
        this.client = client;
        this.task = task;
        this.threadId = threadId;
        this.blockSize = blockSize;
    }

    @Override
    public void run() {
        long start = (threadId - 1) * blockSize;
        long end = start + blockSize - 1;
        Request request = new Request.Builder()
                .url(task.getUrl())
                .header("Range", "bytes=" + start + "-" + end)
                .build();
        try (Response response = client.newCall(request).execute();
             RandomAccessFile rw = new RandomAccessFile(task.getFile(), "rwd")) {
            if (response.code() != HttpURLConnection.HTTP_PARTIAL) {
                SmartLog.e(TAG, "block " + threadId + " response: " + response.code());
                task.onError(new Exception("block download failed"));
                return;
            }
            rw.seek(start);
            byte[] readBytes = new byte[2048];
            int read;
            InputStream inputStream = response.body().byteStream();
            while (!task.isFailed() && (read = inputStream.read(readBytes)) != -1) {
                rw.write(readBytes, 0, read);
                task.updateProgress(read);
            }
        } catch (IOException e) {
            SmartLog.e(TAG, "block " + threadId + " failed: " + e.getMessage());
            task.onError(e);
        }
    }
}
