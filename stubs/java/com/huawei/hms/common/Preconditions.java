/*
 * Stand-in for the HMS core library's Preconditions: a failed state check throws
 * IllegalStateException with the given message.
 */
package com.huawei.hms.common;

public final class Preconditions {
  private Preconditions() {}

  public static void checkState(boolean expression, Object errorMessage) {
    if (!expression) {
      throw new IllegalStateException(String.valueOf(errorMessage));
    }
  }
}
