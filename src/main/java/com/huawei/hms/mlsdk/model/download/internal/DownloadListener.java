/*
 * Receives the outcome of a DownloadTask: progress in bytes, the finished file, or the failure.
 */
package com.huawei.hms.mlsdk.model.download.internal;

import java.io.File;

/**
 * DownloadListener
 */
public interface DownloadListener {

    void onProgress(long receivedBytes, long totalBytes);

    void onSuccess(String modelName, File file);

    void onFailed(String modelName, Exception e);
}
