/*
 * Stand-in for the HMS dynamic-module object wrapper: wrap holds an object (a Context) so it can
 * be passed to a module, unwrap hands it back.
 */
package com.huawei.hms.feature.dynamic;

public final class ObjectWrapper<T> implements IObjectWrapper {
    private final T wrapped;

    private ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    public static <T> IObjectWrapper wrap(T object) {
        return new ObjectWrapper<>(object);
    }

    public static Object unwrap(IObjectWrapper wrapper) {
        return wrapper == null ? null : ((ObjectWrapper<?>) wrapper).wrapped;
    }
}
