/*
 * Base of the money detectors. Each subclass supplies a regex in its constructor and an extract
 * method that reads the groups of a match into a CurrencyValue.
 */
package money2;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import text.regex.RegexGroupCounter;

import currency.verbalize.CurrencyValue;

/**
 * Base abstract class for pattern detecting money on input.
 */
public abstract class MoneyDetector {

    public final String expression;
    public final Pattern pattern;
    public final int groupCount;

    public MoneyDetector(final String expression) {
        Objects.requireNonNull(expression);
        this.expression = expression;
        this.pattern = Pattern.compile(expression);
        // Counted once at construction, so callers can learn how many groups the expression has.
        this.groupCount = RegexGroupCounter.countGroups(this.pattern);
    }

    public CurrencyValue detect(final String input) {
        final Matcher m = pattern.matcher(input);

        // The whole input must match, not just part of it; otherwise null is returned and extract
        // is not called.
        return m.matches() ? extract(m) : null;
    }

    public abstract CurrencyValue extract(Matcher m);

    public int getGroupCount() {
        return groupCount;
    }

    public String getExpression() {
        return expression;
    }

}
