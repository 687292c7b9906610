/*
 * Gives a value of type T on request.
 */
package providers;

public interface Provider<T> {
    T get();
}
