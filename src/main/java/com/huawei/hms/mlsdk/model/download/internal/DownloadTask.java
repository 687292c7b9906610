/*
 * Downloads one model over HTTP into a local file and reports progress, success and failure to a
 * DownloadListener. download either streams the whole body itself, with up to three attempts, or
 * sizes the file and hands this task to three DownloadThread workers. updateProgress and onError
 * are the synchronized entry points that accumulate bytes and record the first failure, guarding
 * downloadedBytes and failed. lastPercent and progressReported belong to each task, so progress
 * throttling state is kept per task.
 */
package com.huawei.hms.mlsdk.model.download.internal;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * DownloadTask
 */
public class DownloadTask {

    private static final String TAG = "MLSDK_MODEL_OkHttpDownloader";

    /**
     * Set at the start of download and cleared by reportError, by updateProgress on completion, or
     * after the single-stream loop ends.
     */
    private boolean downloading = false;

    private DownloadListener listener;

    /**
     * Latched by the first onError so later errors raise no further onFailed callbacks.
     */
    private boolean failed = false;

    private File file;

    private String modelName;

    private String url;

    /**
     * Reset to 0 for each single-stream attempt; in block mode it sums the counts passed to
     * updateProgress.
     */
    private long downloadedBytes = 0;

    /**
     * In block mode this is only assigned while still 0, so a repeated call keeps the first
     * length.
     */
    private long totalBytes = 0;

    private int lastPercent;

    private boolean progressReported;

    /**
     * Constructor
     *
     * @param modelName model name
     * @param url download url
     * @param file download file path
     * @param listener monitor
     */
    public DownloadTask(String modelName, String url, File file, DownloadListener listener) {
        this.modelName = modelName;
        this.url = url;
        this.file = file;
        this.listener = listener;
    }

    /**
     * download
     *
     * @param client okhttpClient
     * @param downloaderType download type
     */
    public void download(OkHttpClient client, int downloaderType) {
        // Type 1 streams the body in one pass, type 2 splits it into blocks, and any other value
        // is only logged.
        switch (downloaderType) {
            // single-thread download, retried up to 3 times
            case 1: {
                downloading = true;
                int retryTime = 0;
                boolean hasError = false;
                // retryTime++ < 3 runs attempts 1, 2 and 3; a non-200 status or an IOException
                // from execute ends the method at once without retrying, so only failed body
                // writes loop.
                while(retryTime++ < 3){
                    Request singleThreadRequest = new Request.Builder().url(url).build();
                    Response singleThread;
                    try {
                        singleThread = client.newCall(singleThreadRequest).execute();
                        if (singleThread.code() != HttpURLConnection.HTTP_OK) {
                            singleThread.close();
                            reportError(new Exception("singleThreadDownload failed"));
                            return;
                        }
                    } catch (IOException e) {
                        reportError(new Exception("singleThreadDownload failed"));
                        return;
                    }
                    // writeResponseBody returns true when the stream was fully read, so hasError
                    // being set here marks a finished attempt and stops the loop.
                    if(writeResponseBody(singleThread)){
                        hasError = true;
                        break;
                    }
                    // Resets the reported percent to 0 before the next attempt.
                    reportProgress(0, totalBytes);
                    SmartLog.w(TAG, "download failed, retry " + retryTime + " times");
                }
                if(!hasError){
                    reportError(new Exception("singleThreadDownloadImpl failed"));
                }
                downloading = false;
                break;
            }
            // multi-thread download, the file is split into up to 3 blocks
            case 2: {
                downloading = true;
                Request multiThreadRequest = new Request.Builder()
                        .url(url)
                        .get()
                        .build();
                int threadNum = 3;
                Response multiThread;
                try {

                    multiThread = client.newCall(multiThreadRequest).execute();
                    if (multiThread.code() != HttpURLConnection.HTTP_OK) {
                        SmartLog.e(TAG, "multiThreadDownload response: " + multiThread.toString());
                        multiThread.close();
                        reportError(new Exception("multiThreadDownload failed"));
                        return;
                    }
                } catch (IOException e) {
                    SmartLog.e(TAG, "multiThreadDownload failed: " + e.getMessage());
                    reportError(new Exception("multiThreadDownload failed"));
                    return;
                }
                try {
                    ResponseBody responseBody = multiThread.body();
                    // The block split needs a known size; contentLength is -1 when unknown and 0
                    // when empty.
                    if (responseBody.contentLength() <= 0) {
                        reportError(new Exception("Unknown file size"));
                    } else {
                        // Sizing the file before any worker starts gives every block a place to
                        // write; it is closed right after because this handle is only used for
                        // sizing.
                        RandomAccessFile rw = new RandomAccessFile(file, "rwd");
                        try {
                            if (totalBytes == 0) {
                                totalBytes = responseBody.contentLength();
                                rw.setLength(totalBytes);
                            }
                        } finally {
                            rw.close();
                        }
                        // Ceiling division: totalBytes 10 gives 10/3 = 3 plus 1 = 4, so blocks
                        // start at 0, 4 and 8; with totalBytes 2, blockSize is 1 and block index 2
                        // starts at 2, which is not below 2, so only two threads start.
                        long blockSize = totalBytes / threadNum + (totalBytes % threadNum == 0 ? 0 : 1);
                        for (int threadId = 0; threadId < threadNum && threadId * blockSize < totalBytes; threadId++) {
                            new DownloadThread(client, this,
                                    threadId + 1, blockSize).start();
                        }
                    }
                } catch (IOException e) {
                    reportError(e);
                } finally {
                    multiThread.close();
                }
                break;
            }
            default:
                SmartLog.w(TAG, "Unknown download type");
                break;
        }
    }

    /**
     * get file
     *
     * @return file
     */
    public File getFile() {
        return file;
    }

    /**
     * is faild
     *
     * @return failed
     */
    public synchronized boolean isFailed() {
        return failed;
    }

    /**
     * is downloading
     *
     * @return downloading
     */
    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Notifies the listener without setting failed; only onError latches that flag.
     */
    private void reportError(Exception e) {
        downloading = false;
        if (listener != null) {
            listener.onFailed(modelName, e);
        }
    }

    /**
     * get urt
     *
     * @return url
     */
    public String getUrl() {
        return url;
    }

    /**
     * update Progress
     *
     * @param count count
     */
    public synchronized void updateProgress(long count) {
        // Synchronized so concurrent calls do not lose increments; success fires once the sum
        // reaches totalBytes.
        downloadedBytes += count;
        reportProgress(downloadedBytes, totalBytes);
        if (downloadedBytes >= totalBytes) {
            if (listener != null) {
                listener.onSuccess(modelName, file);
            }
            downloading = false;
        }
    }

    /**
     * on Error
     *
     * @param e exception
     */
    public synchronized void onError(Exception e) {
        // Only the first error reaches the listener; later ones are dropped.
        if (!failed) {
            failed = true;
            reportError(e);
        }
    }

    /**
     * Returns false on a null body, a file error or a read error, and true whenever the stream
     * ends without an IOException; onSuccess is sent only when the byte count reached totalBytes.
     */
    private boolean writeResponseBody(Response response) {
        downloadedBytes = 0;
        // There is only one thread
        ResponseBody singleThreadDownloadResponseBody = response.body();
        if (singleThreadDownloadResponseBody == null) {
            SmartLog.e(TAG, "singleThreadDownloadImpl responseBody is null");
            return false;
        }
        RandomAccessFile rw = null;
        totalBytes = singleThreadDownloadResponseBody.contentLength();
        try {
            rw = new RandomAccessFile(file, "rwd");
            rw.setLength(Math.max(totalBytes, 0));
            // downloadedBytes was just reset, so writing always starts at offset 0.
            rw.seek(downloadedBytes);
        } catch (IOException e) {
            SmartLog.e(TAG, "singleThreadDownloadImpl create RandomAccessFile failed");
            if (rw != null) {
                try {
                    rw.close();
                } catch (IOException closeException) {
                    SmartLog.e(TAG, "singleThreadDownloadImpl close failed");
                }
            }
            response.close();
            return false;
        }
        byte[] readBytes = new byte[2048];
        int read;
        InputStream inputStream = singleThreadDownloadResponseBody.byteStream();
        try {
            while ((read = inputStream.read(readBytes)) != -1) {
                rw.write(readBytes, 0, read);
                downloadedBytes += read;
                reportProgress(downloadedBytes, totalBytes);
            }
        } catch (IOException e) {
            SmartLog.e(TAG,
                    "singleThreadDownloadImpl InputStream read failed: " + e.getMessage());
            return false;
        } finally {
            try {
                rw.close();
                inputStream.close();
                response.close();
            } catch (IOException e) {
                SmartLog.e(TAG, "singleThreadDownloadImpl close failed");
            }
        }
        if (downloadedBytes >= totalBytes && listener != null) {
            listener.onSuccess(modelName, file);
        }
        return true;
    }

    /**
     * Integer percent, e.g. 512 of 2048 bytes gives 25; a callback happens on a change of percent
     * only if the previous percent was seen at least twice in a row, e.g. calls at 5, 5, 6 report
     * 6, while 5, 6 report nothing.
     */
    private void reportProgress(long receivedBytes, long totalBytes) {
        int progress = totalBytes > 0 ? (int) (100 * receivedBytes / totalBytes) : 0;
        if (progress != lastPercent) {
            if (progressReported) {
                SmartLog.i(TAG, "model(" + modelName + ") already download: " +
                        progress + "%");
                if (listener != null) {
                    listener.onProgress(receivedBytes, totalBytes);
                }
                progressReported = false;
            }
        } else {
            progressReported = true;
        }
        lastPercent = progress;
    }
}
