/*
 * Hosts the upload handler on its own looper thread; getHandler blocks callers until run has
 * created the handler.
 */
package com.huawei.hms.mlsdk.aft.transfer;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * 分块上传的业务工作中转类
 */
public class WorkThread extends Thread {
    private final CountDownLatch readyLatch = new CountDownLatch(1);
    private UploadWorkHandler handler;

    public UploadWorkHandler getHandler() {

        boolean interrupted = false;
        while (true) {
            try {
                // If interrupted while waiting, keeps waiting for the handler and restores the
                // interrupt status before returning.
                readyLatch.await();
                break;
            } catch (InterruptedException ie) {
                Logger.info("WorkThread", LogMessageBuilder.create("ie:").append(ie.getMessage()).toString());
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        // The handler binds to the current thread's looper, so it must be created after prepare
        // and on this thread.
        Looper.prepare();
        handler = new UploadWorkHandler();
        readyLatch.countDown();
        Looper.loop();
    }
}
