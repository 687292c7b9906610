/*
 * Matches two integers, each optionally negative, joined by one or two hyphens or an en dash, and
 * passes them as BigIntegers, of any length, to the inherited formatRange. Greedy dashes decide the
 * sign, so "10--20" gives 10 and 20, while "10---20" gives 10 and -20.
 */
package app.normalize.italian;

import app.regex.MatcherUtils;
import java.math.BigInteger;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import numbers.spanish.PatternSource;

/** Correct number ranges by verbalizing the initial and the end number. */
public class NumberRangeRule2 extends BasePatternRule {

    public NumberRangeRule2(PatternSource source) {
        super(source);
        // The lookahead skips ranges followed by " anni", and the final lookahead requires
        // whitespace, a period (not a decimal point) or end of input right after the second number.
        setPattern(
                String.format(
                        Locale.ITALIAN,
                        "%s(-?\\d+)%s(-?\\d+)%s%s",
                        source.standardPatternStart(),
                        "(?:-{1,2}|\u2013)",
                        "(?!\\sanni)",
                        "(?=\\s|$|\\.(?!\\d))"));
    }

    @Override
    public String replaceMatch(final Matcher matcher, final String sourceSentence) {
        Objects.requireNonNull(matcher);
        final var rangeIni = MatcherUtils.groupIndexOrDefault(matcher, 1, MatcherUtils.IDENTITY, "");
        final var rangeLim = MatcherUtils.groupIndexOrDefault(matcher, 2, MatcherUtils.IDENTITY, "");
        return formatRange(matcher, new BigInteger(rangeIni), new BigInteger(rangeLim));
    }
}
