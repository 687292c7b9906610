/*
 * Destroys a long task; the handler removes its folder, record and blocks itself.
 */
package com.huawei.hms.mlsdk.aft.transfer;

public class DestroyStep extends TaskStep {
}
