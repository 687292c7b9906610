/*
 * Hands out one shared DictionaryFactory per package name and keeps it in a static map for the
 * life of the process. A ContextDictionary is created the first time a package is requested. The
 * one-argument getInstance works out the package from the context and delegates to the
 * two-argument form, which does all caching under a single lock.
 */
package app.dict;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.dict.impl.ContextDictionary;
import app.instance.InstanceOptions;

/**
 * Keeps one instance per package name.
 */
@Deprecated
public abstract class DictionaryFactory implements InstanceOptions {
    /**
     * Keyed by package name; entries are added here but never removed.
     */
    private static final Map<String, DictionaryFactory> instances = new HashMap<>();
    private static final Object lock = new Object();

    /**
     * Returns the instance for the package of the given context.
     *
     * @param context any context of the application
     * @return the instance for the application's package
     */
    public static DictionaryFactory getInstance(Context context) {
        // Preferring the application context means a short-lived context, such as an activity, is
        // not the one stored in a new instance.
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            // no application context available, use the given one
            appContext = context;
        }

        String pkgName = appContext.getPackageName();
        return getInstance(appContext, pkgName);
    }

    /**
     * Each package name corresponds to a unique instance.
     * Such instances are stored in instances map and created on first use.
     *
     * @param context             context for a newly created instance
     * @param providedPackageName package name
     * @return the instance for the package name
     */
    public static DictionaryFactory getInstance(Context context, String providedPackageName) {
        // The lock makes the get-then-put one step, so two threads asking for the same new package
        // cannot build two instances. The context passed in is used only when creating; later
        // calls for a cached package ignore it.
        synchronized (lock) {
            DictionaryFactory alt = instances.get(providedPackageName);
            if (alt == null) {
                alt = new ContextDictionary(context, providedPackageName);
                instances.put(providedPackageName, alt);
            }
            return alt;
        }
    }
}
