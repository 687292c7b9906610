/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, an AAR): one instance
 * per process that keeps what it is told (events while collection is enabled, default event
 * parameters, user id and properties, session timeout). The app instance id is made on first
 * request and dropped by resetAnalyticsData. f(long) is setSessionTimeoutDuration under the
 * shortened name the tree calls.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class FirebaseAnalytics {
  private static FirebaseAnalytics instance;

  private final List<String> events = new ArrayList<>();
  private final Map<String, String> userProperties = new LinkedHashMap<>();
  private boolean collectionEnabled = true;
  private Bundle defaultEventParameters;
  private long sessionTimeoutMillis = 1800000;
  private String userId;
  private String appInstanceId;

  private FirebaseAnalytics() {}

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new FirebaseAnalytics();
    }
    return instance;
  }

  public void logEvent(String name, Bundle params) {
    if (collectionEnabled) {
      events.add(name);
    }
  }

  public void resetAnalyticsData() {
    events.clear();
    userProperties.clear();
    userId = null;
    appInstanceId = null;
  }

  public void setAnalyticsCollectionEnabled(boolean enabled) {
    collectionEnabled = enabled;
  }

  public void setDefaultEventParameters(Bundle parameters) {
    defaultEventParameters = parameters;
  }

  public void f(long milliseconds) {
    sessionTimeoutMillis = milliseconds;
  }

  public void setUserId(String id) {
    userId = id;
  }

  public void setUserProperty(String name, String value) {
    userProperties.put(name, value);
  }

  public Task<String> getAppInstanceId() {
    if (appInstanceId == null) {
      appInstanceId = UUID.randomUUID().toString().replace("-", "");
    }
    return Tasks.forResult(appInstanceId);
  }
}
