/*
 * Reply to the language list (its languages are read from the raw JSON).
 */
package com.huawei.hms.mlsdk.aft.cloud.bo;

public class AftLanguageResponse extends AftResponse<Object> {
}
