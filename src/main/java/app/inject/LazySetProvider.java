/*
 * Turns a collection of element providers into one set that is built lazily on the first get().
 * Until then, providers wait in a concurrent pending set. The first get() creates the backing set
 * under the object lock, and flushPending() evaluates each waiting provider once. After that,
 * addProvider() evaluates each new provider straight into the live set, and callers only ever
 * receive a read-only view.
 */
package app.inject;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import providers.Provider;

/** Implements {@code Provider<Set<T>>} on top of a set of {@code Provider<T>}. */
class LazySetProvider<T> implements Provider<Set<T>> {
    private volatile Set<T> set = null;
    private volatile Set<Provider<T>> pending =
            Collections.newSetFromMap(new ConcurrentHashMap<>());

    LazySetProvider(Collection<Provider<T>> providers) {
        this.pending.addAll(providers);
    }

    @SuppressWarnings("unchecked")
    static LazySetProvider<?> wrap(Collection<Provider<?>> multibinding) {
        return new LazySetProvider<>((Set) multibinding);
    }

    private synchronized void flushPending() {
        for (Provider<T> provider : pending) {
            set.add(provider.get());
        }
        this.pending = null;
    }

    synchronized void addProvider(Provider<T> provider) {
        if (this.set == null) {
            this.pending.add(provider);
        } else {
            this.set.add(provider.get());
        }
    }

    @Override
    public Set<T> get() {
        if (this.set == null) {
            synchronized (this) {
                if (this.set == null) {
                    this.set = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    // The set must exist before flushing, because flushPending() adds into it.
                    // Pending becomes null afterward, which is harmless because addProvider()
                    // touches it only while set is still null.
                    flushPending();
                }
            }
        }
        return Collections.unmodifiableSet(set);
    }
}
