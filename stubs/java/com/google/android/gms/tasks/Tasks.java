/*
 * Stand-in for Play services' Tasks (com.google.android.gms:play-services-tasks, an AAR). call
 * runs the callable at once, on the calling thread, and gives a Task completed with its result or
 * failed with what it threw; forResult gives a completed Task.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;

public final class Tasks {
  private Tasks() {}

  public static <TResult> Task<TResult> call(Callable<TResult> callable) {
    try {
      return new Task<>(callable.call(), null);
    } catch (Exception e) {
      return new Task<>(null, e);
    }
  }

  public static <TResult> Task<TResult> forResult(TResult result) {
    return new Task<>(result, null);
  }
}
