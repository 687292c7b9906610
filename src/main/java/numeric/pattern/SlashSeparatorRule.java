/*
 * Turns two or three non-space tokens separated by "/", "<" or ">" into a comma-separated list by
 * replacing every separator in the whole match with " , ", so "1/2/3" becomes "1 , 2 , 3".
 */
package numeric.pattern;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import numbers.spanish.LanguageRules;
import text.pattern.PatternApplier;

public class SlashSeparatorRule extends PatternApplier {
    public static final String separatorPattern = String.format(Locale.ITALIAN, "(\\S{1,})\\s?%s\\s?(\\S{1,})(\\s?%s\\s?(\\S{1,}))?", "[\\/<>]", "[\\/<>]");

    public SlashSeparatorRule(LanguageRules context) {
        super(context);
        setPattern(String.format(Locale.ENGLISH, "%s%s%s", context.standardPatternStart(), separatorPattern, context.standardPatternEnd()));
    }

    @Override
    public String replaceMatch(Matcher m, String replacement) {
        Objects.requireNonNull(m);
        return m.group().replaceAll("[\\/<>]", " , ");
    }

}
