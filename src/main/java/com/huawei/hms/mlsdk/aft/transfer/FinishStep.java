/*
 * Checks a long task's verification; the handler queries and checks the result itself.
 */
package com.huawei.hms.mlsdk.aft.transfer;

public class FinishStep extends TaskStep {
}
