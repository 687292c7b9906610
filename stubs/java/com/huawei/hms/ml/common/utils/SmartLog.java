/*
 * Stand-in for the ML platform's logger: forwards to android.util.Log. The boolean of
 * i(tag, msg, boolean) marks the message as sensitive in the platform and is ignored here.
 */
package com.huawei.hms.ml.common.utils;

import android.util.Log;

public final class SmartLog {
  private SmartLog() {}

  public static void d(String tag, String msg) {
    Log.d(tag, msg);
  }

  public static void i(String tag, String msg) {
    Log.i(tag, msg);
  }

  public static void i(String tag, String msg, boolean sensitive) {
    Log.i(tag, msg);
  }

  public static void w(String tag, String msg) {
    Log.w(tag, msg);
  }

  public static void w(String tag, String msg, Throwable t) {
    Log.w(tag, msg, t);
  }

  public static void e(String tag, String msg) {
    Log.e(tag, msg);
  }

  public static void e(String tag, String msg, Throwable t) {
    Log.e(tag, msg, t);
  }
}
