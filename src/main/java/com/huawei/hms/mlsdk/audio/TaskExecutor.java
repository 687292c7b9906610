/*
 * Runs background work for the package on one shared cached thread pool, reached through a lazily
 * created holder instance. execute replaces the pool when an earlier shutdown has stopped it, so
 * shutdown does not end use of the executor; later tasks go to a fresh pool. Every thread comes
 * from the factory below, which attaches a handler that logs any exception escaping a task.
 */
package com.huawei.hms.mlsdk.audio;

import com.huawei.hms.mlsdk.textembedding.StringBuilderUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class TaskExecutor {
    private ExecutorService executor;

    TaskExecutor() {
        executor = Executors.newCachedThreadPool(new NamedThreadFactory());
    }

    public static TaskExecutor getInstance() {
        return TaskExecutor.InstanceHolder.instance;
    }

    public synchronized void execute(Runnable runnable) {
        // A pool stopped by shutdownNow rejects new work, so a new one is created before
        // submitting.
        if (executor.isShutdown()) {
            executor = Executors.newCachedThreadPool(new NamedThreadFactory());
        }
        executor.execute(runnable);
    }

    public synchronized void shutdown() {
        executor.shutdownNow();
    }

    private static final class NamedThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            thread.setName("ThreadFactory");
            // The handler only logs the thread name and the message; other tasks in the pool are
            // unaffected.
            thread.setUncaughtExceptionHandler(new UncaughtExceptionLogger());
            return thread;
        }
    }

    private static final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            SpeechLog.error("TaskExecutor",
                    StringBuilderUtils.newBuilder("UncaughtException Thread.name = ").append(t.getName())
                            .append(", e = ").append(e.getMessage())
                            .toString());
        }
    }

    private static final class InstanceHolder {
        static TaskExecutor instance = new TaskExecutor();
    }
}
