/*
 * Receives the provider that a deferred provider has been bound to.
 */
package providers;

public interface Setter<T> {
    void set(Provider<T> provider);
}
