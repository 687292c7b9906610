/*
 * Speaks a time given either as hours with optional minutes and seconds (groups 1 to 3) or, when
 * group 1 is absent, as minutes with optional seconds (groups 4 and 5). Missing parts are null.
 * When group 4 is absent or empty, the result is verbalizeMatch with forceAt true. Otherwise
 * forceAt is false and the raw text of group 4 follows after a space.
 */
package nlu.rules;

import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import app.tts.util.StringUtils;
import numbers.spanish.PatternSource;

public class TimePeriodRule extends TimeExpressionBase {
    public TimePeriodRule(PatternSource patternSource) {
        super(patternSource);
        setPattern(patternSource.standardPatternStart() + "" + patternSource.standardPatternEnd());
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        String hoursText = matcher.group(1);
        Integer seconds = null;
        Integer hours;
        Integer minutes;
        if (hoursText != null) {
            hours = com.huawei.hms.mlkit.tts.synthesis.StringHelper.parseGroupInt(matcher, 1);
            // Minutes and seconds are optional in this branch and stay null when their groups did
            // not take part.
            minutes = matcher.group(2) != null ? com.huawei.hms.mlkit.tts.synthesis.StringHelper.parseGroupInt(matcher, 2) : null;
            if (matcher.group(3) != null) {
                seconds = com.huawei.hms.mlkit.tts.synthesis.StringHelper.parseGroupInt(matcher, 3);
            }
        } else {
            // Group 4 is parsed directly here, so it must be present whenever group 1 is absent.
            minutes = com.huawei.hms.mlkit.tts.synthesis.StringHelper.parseGroupInt(matcher, 4);
            hours = null;
            if (matcher.group(5) != null) {
                seconds = com.huawei.hms.mlkit.tts.synthesis.StringHelper.parseGroupInt(matcher, 5);
            }
        }
        String minutesText = MatcherUtils.groupIndexOrDefault(matcher, 4, MatcherUtils.IDENTITY, "");
        if (minutesText.isEmpty()) {
            // forceAt is true on this path, so the at form is used unless a stop word comes before
            // the match.
            return verbalizeMatch(matcher, hours, minutes, seconds, text, minutesText.isEmpty());
        }
        // For example, in the minutes branch hours is null, so with forceAt false the plain form
        // from source.verbalizeHours is used, followed by group 4's raw text.
        return StringUtils.concat(" ", new String[]{
                verbalizeMatch(matcher, hours, minutes, seconds, text, minutesText.isEmpty()), minutesText
        });
    }
}
