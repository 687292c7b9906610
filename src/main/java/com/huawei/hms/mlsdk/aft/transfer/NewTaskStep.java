/*
 * Resumes a stored long task; the handler looks its record up itself.
 */
package com.huawei.hms.mlsdk.aft.transfer;

public class NewTaskStep extends TaskStep {
}
