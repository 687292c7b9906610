/*
 * A provider whose target is assigned once after construction; until then get() calls a
 * placeholder that returns null. setDelegate() installs the new delegate and takes the stored
 * setter under the lock, then hands the provider to that setter outside the lock.
 */
package app.inject;

import androidx.annotation.GuardedBy;

import providers.Provider;
import providers.Setter;

/**
 * A provider of type T whose delegate is set by calling setDelegate(). Setting it twice is an
 * error. An unset provider is created with DelegatingProvider::unset; the setter given at
 * creation is handed the delegate once it is set.
 */
class DelegatingProvider<T> implements Provider<T> {
    private static final Setter<Object> noOpSetter = DelegatingProvider::noOp;
    private static final Provider<Object> nullProvider = DelegatingProvider::nullValue;

    private volatile Provider<T> delegate;
    @GuardedBy("this")
    private Setter<T> setter;

    private DelegatingProvider(Setter<T> setter, Provider<T> initDelegate) {
        this.setter = setter;
        this.delegate = initDelegate;
    }

    @SuppressWarnings("unchecked")
    static <T> DelegatingProvider<T> unset() {
        return new DelegatingProvider<>((Setter<T>) noOpSetter, (Provider<T>) nullProvider);
    }

    void setDelegate(Provider<T> provider) {
        // Comparing against the shared placeholder is how a second call is detected: once any
        // delegate has been installed, this throws.
        if (this.delegate != nullProvider) {
            throw new IllegalStateException("provide() can be called only once.");
        }

        final Setter<T> setterCopy;
        synchronized (this) {
            setterCopy = this.setter;
            this.setter = null;
            this.delegate = provider;
        }

        // The setter runs after the synchronized block, so its callback executes without this
        // object's lock held.
        setterCopy.set(provider);
    }

    @Override
    public T get() {
        return delegate.get();
    }

    private static void noOp(Provider<?> provider) {}

    private static Object nullValue() {
        return null;
    }
}
