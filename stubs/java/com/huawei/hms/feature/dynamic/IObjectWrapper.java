/*
 * Stand-in for the HMS dynamic-module object wrapper interface: an object handed across the
 * module boundary (here, in the same process).
 */
package com.huawei.hms.feature.dynamic;

public interface IObjectWrapper {
}
