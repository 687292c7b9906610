/*
 * Two-valued marker for whether a grammatical form is definite or indefinite.
 */
package app.grammar;

public enum Definiteness {
    DEFINITE,
    INDEFINITE
}
