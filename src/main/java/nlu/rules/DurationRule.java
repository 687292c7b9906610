/*
 * Finds a duration expression and rewrites only its time part. The pattern is the source's
 * standard start, the buildDurationRegex fragment and the standard end. replaceMatch takes the
 * time text from group 3 and the numbers from groups 4 to 6, asks source.verbalizeHours for words,
 * and swaps them into the full match.
 */
package nlu.rules;

import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import app.regex.StringConverter;
import app.tts.util.StringUtils;
import numbers.spanish.PatternSource;

public class DurationRule extends TimeExpressionBase {
    public DurationRule(PatternSource patternSource) {
        super(patternSource);
        setPattern(StringUtils.concat("", new String[]{patternSource.standardPatternStart(), buildDurationRegex(patternSource), "", patternSource.standardPatternEnd()}));
    }

    /**
     * Puts the literal keyword durata in its own capture group, then appends allCharactersReg and
     * the text 0,4} assembled from String.valueOf pieces.
     */
    public static String buildDurationRegex(PatternSource patternSource) {
        return StringUtils.concat("", new String[]{
                StringUtils.concat("", new String[]{"(", "durata", ")"}), "", patternSource.allCharactersReg(), "",
                String.valueOf(0), ",", String.valueOf(4), "}"
        });
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        Objects.requireNonNull(matcher, "Duration intent matcher could not be null");
        Objects.requireNonNull(text, "Duration intent source sentence could not be null");
        // An absent group 3 defaults to empty, and then the match is returned unchanged with
        // nothing verbalized.
        String durationText = MatcherUtils.groupIndexOrDefault(matcher, 3, MatcherUtils.IDENTITY, "");
        if (durationText.isEmpty()) {
            return matcher.group();
        }
        StringConverter<Integer> toInteger = MatcherUtils.INTEGER;
        // Any of groups 4 to 6 that did not take part is passed on as null.
        Integer hours = MatcherUtils.groupIndexOrDefault(matcher, 4, toInteger, null);
        Integer minutes = MatcherUtils.groupIndexOrDefault(matcher, 5, toInteger, null);
        Integer seconds = MatcherUtils.groupIndexOrDefault(matcher, 6, toInteger, null);
        String spokenDuration = source.verbalizeHours(hours, minutes, seconds);
        // String.replace swaps every occurrence of the time text inside the match; for example,
        // match durata 2:00 with group 3 equal to 2:00 keeps durata and replaces only 2:00.
        return matcher.group().replace(durationText, spokenDuration);
    }
}
