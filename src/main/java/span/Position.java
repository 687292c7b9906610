/*
 * Where digit grouping starts: from the first digit or from the last one.
 */
package span;

public enum Position {
    BEGINNING,
    END
}
