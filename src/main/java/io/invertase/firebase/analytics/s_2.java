/*
 * Wraps Firebase Analytics calls as Tasks for the caller. Each package-level method hands a
 * private worker to Tasks.call, which completes the Task with the worker's result or fails it with
 * the thrown exception. Workers return null because the Callable must return a Void. Every worker
 * looks up FirebaseAnalytics.getInstance with getContext() at call time. k() instead returns the app
 * instance id Task directly.
 */
package io.invertase.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.invertase.firebase.common.FirebaseModuleBase;

import java.util.Set;

public class s_2 extends FirebaseModuleBase {

  s_2(Context context, String serviceName) {
    super(context, serviceName);
  }

  private Void l(String name, Bundle bundle) throws Exception {
    FirebaseAnalytics.getInstance(getContext()).logEvent(name, bundle);
    return null;
  }

  private Void m() throws Exception {
    FirebaseAnalytics.getInstance(getContext()).resetAnalyticsData();
    return null;
  }

  private Void n(Boolean enabled) throws Exception {
    FirebaseAnalytics.getInstance(getContext()).setAnalyticsCollectionEnabled(enabled);
    return null;
  }

  private Void o(Bundle bundle) throws Exception {
    FirebaseAnalytics.getInstance(getContext()).setDefaultEventParameters(bundle);
    return null;
  }

  private Void p(long duration) throws Exception {
    FirebaseAnalytics.getInstance(getContext()).f(duration);
    return null;
  }

  private Void q(String id) throws Exception {
    FirebaseAnalytics.getInstance(getContext()).setUserId(id);
    return null;
  }

  /**
   * Sets one user property per bundle key. Each value is cast to String, so a non-String value
   * throws ClassCastException and fails the task, while keys handled before it stay set.
   */
  private Void r(Bundle bundle) throws Exception {
      Set<String> keys = bundle.keySet();

      FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(getContext());

      for(String key : keys){
          analytics.setUserProperty(key, (String) bundle.get(key));
      }
    return null;
  }

  private Void s(String name, String value) throws Exception {
    FirebaseAnalytics.getInstance(getContext()).setUserProperty(name, value);
    return null;
  }

  /**
   * Single-pair counterpart of z: sets one user property from a name and a value.
   */
  Task<Void> A(String name, String value) {
    return Tasks.call(() -> s(name, value));
  }

  Task<String> k() {
    return FirebaseAnalytics.getInstance(getContext()).getAppInstanceId();
  }

  Task<Void> t(String name, Bundle bundle) {
    return Tasks.call(() -> l(name, bundle));
  }

  Task<Void> u() {
    return Tasks.call(this::m);
  }

  Task<Void> v(Boolean enabled) {
    return Tasks.call(() -> n(enabled));
  }

  Task<Void> w(Bundle bundle) {
    return Tasks.call(() -> o(bundle));
  }

  Task<Void> x(long duration) {
    return Tasks.call(() -> p(duration));
  }

  Task<Void> y(String id) {
    return Tasks.call(() -> q(id));
  }

  Task<Void> z(Bundle bundle) {
    return Tasks.call(() -> r(bundle));
  }
}
