/*
 * Matches two integers, each optionally negative, joined by one or two hyphens or an en dash, and
 * passes them as ints to the inherited formatRange. Greedy dashes decide the sign, so "10--20"
 * gives 10 and 20, while "10---20" gives 10 and -20.
 */
package app.normalize.italian;

import app.regex.MatcherUtils;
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
        // parseInt throws NumberFormatException for values outside the int range, such as
        // 3000000000.
        return formatRange(matcher, Integer.parseInt(rangeIni), Integer.parseInt(rangeLim));
    }
}
