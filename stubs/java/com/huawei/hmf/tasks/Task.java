/*
 * Stand-in for the platform's Tasks API: the result of an asynchronous call. Listeners added
 * before completion run on the completing thread, those added after it run at once.
 */
package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Listeners here run on the thread that completes the task, or at once on the caller's thread if
 * the task is already complete, whereas the platform's Task calls them on the main thread.
 */
public class Task<T> {
  private final CountDownLatch done = new CountDownLatch(1);
  private final List<OnSuccessListener<? super T>> successListeners = new ArrayList<>();
  private final List<OnFailureListener> failureListeners = new ArrayList<>();
  private boolean complete;
  private T result;
  private Exception exception;

  void setResult(T value) {
    List<OnSuccessListener<? super T>> listeners;
    synchronized (this) {
      result = value;
      complete = true;
      listeners = new ArrayList<>(successListeners);
    }
    done.countDown();
    for (OnSuccessListener<? super T> listener : listeners) {
      listener.onSuccess(value);
    }
  }

  void setException(Exception e) {
    List<OnFailureListener> listeners;
    synchronized (this) {
      exception = e;
      complete = true;
      listeners = new ArrayList<>(failureListeners);
    }
    done.countDown();
    for (OnFailureListener listener : listeners) {
      listener.onFailure(e);
    }
  }

  public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
    synchronized (this) {
      if (!complete) {
        successListeners.add(listener);
        return this;
      }
    }
    if (exception == null) {
      listener.onSuccess(result);
    }
    return this;
  }

  public Task<T> addOnFailureListener(OnFailureListener listener) {
    synchronized (this) {
      if (!complete) {
        failureListeners.add(listener);
        return this;
      }
    }
    if (exception != null) {
      listener.onFailure(exception);
    }
    return this;
  }

  public synchronized boolean isComplete() {
    return complete;
  }

  public synchronized boolean isSuccessful() {
    return complete && exception == null;
  }

  public synchronized T getResult() {
    return result;
  }

  public synchronized Exception getException() {
    return exception;
  }

  /** Waits for completion (for callers outside the platform, such as the runner). */
  public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
    return done.await(timeout, unit);
  }
}
