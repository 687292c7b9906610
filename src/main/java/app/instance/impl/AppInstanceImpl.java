/*
 * The instances AppInstance hands out: each wraps its options. initialize builds the default
 * instance once, over the application context with the builder's default options.
 */
package app.instance.impl;

import android.content.Context;

import app.instance.AppInstance;
import app.instance.InstanceBuilder;
import app.instance.InstanceOptions;
import context.ContextUtils;

public class AppInstanceImpl extends AppInstance {
    private static AppInstance defaultInstance;

    private final InstanceOptions options;

    private AppInstanceImpl(InstanceOptions options) {
        this.options = options;
    }

    public static AppInstance getDefaultInstance() {
        return defaultInstance;
    }

    public static AppInstance createInstance(InstanceOptions options) {
        return new AppInstanceImpl(options);
    }

    public static synchronized void initialize(Context context) {
        if (defaultInstance == null) {
            defaultInstance = new AppInstanceImpl(
                    new InstanceBuilder().build(ContextUtils.applicationContext(context)));
        }
    }

    @Override
    public InstanceOptions getOptions() {
        return options;
    }

    @Override
    public Context getContext() {
        return options.getContext();
    }
}
