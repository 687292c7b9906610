/* Stand-in for the platform's Tasks API: success callback. */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
  void onSuccess(T result);
}
