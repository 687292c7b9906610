/* Stand-in for the platform's dynamic-module object wrapper: wraps an object and hands it back. */
package com.huawei.hms.feature.dynamic;

public final class ObjectWrapper implements IObjectWrapper {
  private final Object object;

  private ObjectWrapper(Object object) {
    this.object = object;
  }

  public static IObjectWrapper wrap(Object object) {
    return new ObjectWrapper(object);
  }

  public static Object unwrap(IObjectWrapper wrapper) {
    return wrapper instanceof ObjectWrapper ? ((ObjectWrapper) wrapper).object : null;
  }
}
