/* Stand-in for the ML platform's marker annotation that keeps a member's name through shrinking. */
package com.huawei.hms.ml.common.utils;

public @interface KeepOriginal {
}
