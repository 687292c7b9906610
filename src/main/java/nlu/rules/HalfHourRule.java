/*
 * Speaks an hour followed by " e mezzo" (Italian for "and a half"). The hour comes from group 1
 * and defaults to 0 when absent.
 */
package nlu.rules;

import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import app.tts.util.StringUtils;
import numbers.spanish.PatternSource;

public class HalfHourRule extends TimeExpressionBase {
    public HalfHourRule(PatternSource patternSource) {
        super(patternSource);
        setPattern(StringUtils.concat("", new String[]{
                patternSource.standardPatternStart(), "", patternSource.standardPatternEnd()
        }));
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        Objects.requireNonNull(matcher);
        Objects.requireNonNull(text);
        int i = MatcherUtils.groupIndexOrDefault(matcher, 1, MatcherUtils.INTEGER, Integer.valueOf(0)).intValue();
        // With minutes null and forceAt false, verbalizeMatch can only take its plain branch, so
        // the hour here is always spoken by source.verbalizeHours(hour, null, null).
        return StringUtils.concat(" ", new String[]{
                verbalizeSimple(matcher, Integer.valueOf(i), text, false), " e mezzo"
        });
    }
}
