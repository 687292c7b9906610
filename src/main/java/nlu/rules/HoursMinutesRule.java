/*
 * Handles clock times written as hours and minutes separated by a dot or colon, held in the named
 * groups hours and minutes. The static block builds a format string from a lookbehind over the
 * separators joined with " |" and a lookahead on the next character. The constructor fills it with
 * the hours-minutes fragment and the source's standard end. replaceMatch (java Matcher) and
 * resolveEntity (MatchResult2) both read the two named groups as Integers and pass null seconds to
 * the base verbalizers.
 */
package nlu.rules;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import app.regex.StringConverter;
import app.tts.util.StringUtils;
import matching.MatchResult2;
import numbers.spanish.PatternSource;

public class HoursMinutesRule extends EntityPatternApplier {
    public static final List<String> separators = Arrays.asList(new String[]{"", "", ""});
    public static final String hoursMinutesRegex;
    /**
     * (?:\\.|:) accepts either separator, so 9.30 and 9:30 split the same way, and the
     * non-capturing group leaves only the two named groups.
     */
    public static final String hoursMinutesPart = MatcherUtils.namedGroupPattern("hours", "") + "(?:\\.|:)" + MatcherUtils.namedGroupPattern("minutes", "");

    static {
        StringBuilder builder = com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(?<=");
        builder.append(StringUtils.join(" |", separators));
        builder.append("");
        // The lookahead needs one more character that is neither a dot, a colon nor a digit, so
        // 9:30:15 or 9:305 is not taken as a whole hours-minutes time; the end of the input does
        // not satisfy it.
        builder.append("(?=[^.:0-9])");
        hoursMinutesRegex = builder.toString();
    }

    public HoursMinutesRule(PatternSource patternSource) {
        super(patternSource);
        setPattern(String.format(Locale.ITALIAN, hoursMinutesRegex, new Object[]{
                hoursMinutesPart, patternSource.standardPatternEnd()
        }));
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        Objects.requireNonNull(matcher);
        Objects.requireNonNull(text);
        StringConverter toInteger = MatcherUtils.INTEGER;
        // Hours and minutes go to verbalizeAt, which returns the match unchanged when isValidTime
        // fails; for example, 10:75 stays as written.
        return verbalizeAt(matcher, MatcherUtils.<Integer>groupOrDefault(matcher, "hours", toInteger, null), MatcherUtils.<Integer>groupOrDefault(matcher, "minutes", toInteger, null), null, text);
    }

    @Override
    public String resolveEntity(MatchResult2 match, String text) {
        Objects.requireNonNull(match);
        Objects.requireNonNull(text);
        StringConverter toInteger = MatcherUtils.INTEGER;
        // Same as replaceMatch for the node path in EntityPatternApplier.apply; the raw converter
        // leaves the results untyped, so they are cast to Integer.
        return verbalizeEntity(match, (Integer) MatcherUtils.namedGroupOrDefault(match, "hours", toInteger, null), (Integer) MatcherUtils.namedGroupOrDefault(match, "minutes", toInteger, null), null, text);
    }
}
