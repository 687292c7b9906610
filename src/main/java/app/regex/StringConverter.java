/*
 * Converts a matched group string into a typed value for MatcherUtils.
 */
package app.regex;

public interface StringConverter<R> {
    R convert(String s);
}
