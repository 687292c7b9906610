/* Stand-in for the platform's dynamic-module object wrapper type: an object handed across a module boundary. */
package com.huawei.hms.feature.dynamic;

public interface IObjectWrapper {}
