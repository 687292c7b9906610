/*
 * Starts a StringBuilder with the given text so callers can chain appends.
 */
package com.huawei.hms.mlsdk.textembedding;

public class StringBuilderUtils {
    public static StringBuilder newBuilder(String builder) {
        return new StringBuilder().append(builder);
    }
}
