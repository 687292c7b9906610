/*
 * Wraps Firebase Analytics calls as Tasks for the caller. Each package-level method hands a
 * private worker to Tasks.call, which completes the Task with the worker's result or fails it with
 * the thrown exception. Workers return null because the Callable must return a Void. Every worker
 * looks up FirebaseAnalytics.getInstance with getContext() at call time. getAppInstanceId()
 * instead returns the app instance id Task directly.
 */
package io.invertase.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.invertase.firebase.common.FirebaseModuleBase;

import java.util.Set;

public class AnalyticsTasks extends FirebaseModuleBase {

  AnalyticsTasks(Context context, String serviceName) {
    super(context, serviceName);
  }

  private Void doLogEvent(String name, Bundle bundle) throws Exception {
    FirebaseAnalytics.getInstance(getContext()).logEvent(name, bundle);
    return null;
  }

  private Void doResetAnalyticsData() throws Exception {
    FirebaseAnalytics.getInstance(getContext()).resetAnalyticsData();
    return null;
  }

  private Void doSetAnalyticsCollectionEnabled(Boolean enabled) throws Exception {
    FirebaseAnalytics.getInstance(getContext()).setAnalyticsCollectionEnabled(enabled);
    return null;
  }

  private Void doSetDefaultEventParameters(Bundle bundle) throws Exception {
    FirebaseAnalytics.getInstance(getContext()).setDefaultEventParameters(bundle);
    return null;
  }

  private Void doSetSessionTimeoutDuration(long duration) throws Exception {
    FirebaseAnalytics.getInstance(getContext()).f(duration);
    return null;
  }

  private Void doSetUserId(String id) throws Exception {
    FirebaseAnalytics.getInstance(getContext()).setUserId(id);
    return null;
  }

  /**
   * Sets one user property per bundle key. Each value is cast to String, so a non-String value
   * throws ClassCastException and fails the task, while keys handled before it stay set.
   */
  private Void doSetUserProperties(Bundle bundle) throws Exception {
      Set<String> keys = bundle.keySet();

      FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getContext());

      for(String key : keys){
          analytics.setUserProperty(key, (String) bundle.get(key));
      }
    return null;
  }

  private Void doSetUserProperty(String name, String value) throws Exception {
    FirebaseAnalytics.getInstance(getContext()).setUserProperty(name, value);
    return null;
  }

  /**
   * Single-pair counterpart of setUserProperties: sets one user property from a name and a value.
   */
  Task<Void> setUserProperty(String name, String value) {
    return Tasks.call(() -> doSetUserProperty(name, value));
  }

  Task<String> getAppInstanceId() {
    return FirebaseAnalytics.getInstance(getContext()).getAppInstanceId();
  }

  Task<Void> logEvent(String name, Bundle bundle) {
    return Tasks.call(() -> doLogEvent(name, bundle));
  }

  Task<Void> resetAnalyticsData() {
    return Tasks.call(this::doResetAnalyticsData);
  }

  Task<Void> setAnalyticsCollectionEnabled(Boolean enabled) {
    return Tasks.call(() -> doSetAnalyticsCollectionEnabled(enabled));
  }

  Task<Void> setDefaultEventParameters(Bundle bundle) {
    return Tasks.call(() -> doSetDefaultEventParameters(bundle));
  }

  Task<Void> setSessionTimeoutDuration(long duration) {
    return Tasks.call(() -> doSetSessionTimeoutDuration(duration));
  }

  Task<Void> setUserId(String id) {
    return Tasks.call(() -> doSetUserId(id));
  }

  Task<Void> setUserProperties(Bundle bundle) {
    return Tasks.call(() -> doSetUserProperties(bundle));
  }
}
