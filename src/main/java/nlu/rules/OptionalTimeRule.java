/*
 * Reads optional hours, minutes and seconds from groups 1 to 3 and always speaks them through
 * verbalizeAt, which returns the match unchanged when a present part is out of range.
 */
package nlu.rules;

import java.util.regex.Matcher;

import numbers.spanish.PatternSource;

public class OptionalTimeRule extends TimeExpressionBase {
    public OptionalTimeRule(PatternSource patternSource) {
        super(patternSource);
        setPattern(patternSource.standardPatternStart() + "" + patternSource.standardPatternEnd());
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        // A group that did not take part stays null instead of 0, so the range checks in
        // verbalizeAtGroup only apply to parts that are actually present.
        Integer hours = matcher.group(1) != null ? com.huawei.hms.mlkit.tts.synthesis.StringHelper.parseGroupInt(matcher, 1) : null;
        Integer minutes = matcher.group(2) != null ? com.huawei.hms.mlkit.tts.synthesis.StringHelper.parseGroupInt(matcher, 2) : null;
        Integer seconds = matcher.group(3) != null ? com.huawei.hms.mlkit.tts.synthesis.StringHelper.parseGroupInt(matcher, 3) : null;
        return verbalizeAt(matcher, hours, minutes, seconds, text);
    }
}
