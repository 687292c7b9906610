/*
 * Handles minutes and seconds written with prime marks. Minutes are followed by ' and seconds by
 * two apostrophes or a double quote, each in a named group. Hours are always passed as null, so of
 * the base validity checks only the minutes-and-seconds one applies, and no article is added
 * because addArticle starts false without hours.
 */
package nlu.rules;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import app.regex.StringConverter;
import matching.MatchResult2;
import numbers.spanish.PatternSource;

public class MinutesSecondsRule extends EntityPatternApplier {
    /**
     * Matches text shaped like minutes'seconds'' or minutes'seconds", with each part in its own
     * capturing group around the named group.
     */
    public final static String minutesSecondsRegex = com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(").append(MatcherUtils.namedGroupPattern("minutes", "")).append("'").append(")").append("(").append(MatcherUtils.namedGroupPattern("seconds", "")).append("(?:'{2}|\")").append(")").toString();

    public MinutesSecondsRule(PatternSource patternSource) {
        super(patternSource);
        String regex = String.format(Locale.ITALIAN, "", new Object[]{minutesSecondsRegex, patternSource.standardPatternEnd()});
        setPattern(regex);
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        Objects.requireNonNull(matcher);
        Objects.requireNonNull(text);
        StringConverter<Integer> toInteger = MatcherUtils.INTEGER;
        // For example, minutes 75 fails isValidTime(0, 75, seconds) and the match comes back
        // unchanged.
        return verbalizeAt(matcher, null, MatcherUtils.groupOrDefault(matcher, "minutes", toInteger, null), (
                        MatcherUtils.<Integer>groupOrDefault(matcher, "seconds", toInteger, null)
                ), text);
    }


    @Override
    public String resolveEntity(MatchResult2 match, String text) {
        Objects.requireNonNull(match);
        Objects.requireNonNull(text);
        StringConverter<Integer> toInteger = MatcherUtils.INTEGER;
        return verbalizeEntity(match, null, MatcherUtils.namedGroupOrDefault(match, "minutes", toInteger, null), (
                        MatcherUtils.<Integer>namedGroupOrDefault(match, "seconds", toInteger, null)
                ), text);
    }
}
