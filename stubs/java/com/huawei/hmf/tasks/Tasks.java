/* Stand-in for the platform's Tasks API: runs a callable on a background thread. */
package com.huawei.hmf.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Callables run on pooled daemon threads, and their results or exceptions complete the returned
 * task.
 */
public final class Tasks {
  private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
    Thread thread = new Thread(runnable, "tasks");
    thread.setDaemon(true);
    return thread;
  });

  private Tasks() {}

  public static <T> Task<T> callInBackground(Callable<T> callable) {
    Task<T> task = new Task<>();
    EXECUTOR.execute(() -> {
      T value;
      try {
        value = callable.call();
      } catch (Exception e) {
        task.setException(e);
        return;
      }
      task.setResult(value);
    });
    return task;
  }
}
