/* Stand-in for the ML SDK's checked exception carrying an error code (only the message is kept). */
package com.huawei.hms.mlsdk.common;

public class MLException extends Exception {
  public MLException(String message, int errCode) {
    super(message + " (" + errCode + ")");
  }
}
