/*
 * Declares an empty public class with no fields or methods.
 */
package com.huawei.hms.mlsdk.textembedding;

public class Placeholder {
}
