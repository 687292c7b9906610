/*
 * Argument, state and null checks that throw IllegalArgumentException, IllegalStateException or
 * NullPointerException with an optional message; the null checks return the reference so they can
 * be used inline.
 */
package app.inject;

import java.util.Objects;

public final class Preconditions2 {
    public static void checkArgument(boolean expr, String errorMessage) {
        if (!expr) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static <T> T checkNotNull(T reference) {
        return Objects.requireNonNull(reference);
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        return Objects.requireNonNull(reference, errorMessage);
    }

    public static void checkState(boolean expr, String errorMessage) {
        if (!expr) {
            throw new IllegalStateException(errorMessage);
        }
    }
}
