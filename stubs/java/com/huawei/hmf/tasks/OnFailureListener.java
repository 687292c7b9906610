/* Stand-in for the platform's Tasks API: failure callback. */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
  void onFailure(Exception e);
}
