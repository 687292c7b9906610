/*
 * Rewrites the time in an alarm phrase. The pattern is the standard start, the alarm-verb group,
 * allCharactersReg with a 0,5} tail and the standard end. replaceMatch reads hours, minutes and
 * seconds from groups 3 to 5 and speaks them with the preceding-word check anchored at group 3. It
 * cuts the first three characters of the result and substitutes it for group 2's text inside the
 * whole match, putting "alle" in front unless group 1 already is "alle".
 */
package nlu.rules;

import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import app.regex.StringConverter;
import app.tts.util.StringUtils;
import numbers.spanish.PatternSource;

public class SetAlarmRule extends TimeExpressionBase {
    public static final String alarmVerbs;

    static {
        StringBuilder builder = new StringBuilder();
        // The verb choices are joined with |; this list has a single entry.
        builder.append(StringUtils.concat("|", new String[]{"allarme suoner[à|a]"}));
        // Wrapped in a non-capturing group, so it does not shift the numbered groups that
        // replaceMatch reads.
        alarmVerbs = StringUtils.concat("", new String[]{
                "(", "?:", builder.toString(), ")"
        });
    }

    public SetAlarmRule(PatternSource patternSource) {
        super(patternSource);
        String patternStart = patternSource.standardPatternStart();
        String alarmRegex = buildSetAlarmRegex(patternSource);
        setPattern(StringUtils.concat("", new String[]{
                patternStart, alarmRegex, "", patternSource.standardPatternEnd()
        }));
    }

    public static String buildSetAlarmRegex(PatternSource patternSource) {
        return StringUtils.concat("", new String[]{
                alarmVerbs, "", patternSource.allCharactersReg(), "", String.valueOf(0), ",", String.valueOf(5), "}"
        });
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        Objects.requireNonNull(matcher, "Set alarm intent matcher could not be bull");
        Objects.requireNonNull(text, "Set alarm intent source sentence must not be null");
        // Group 1 counts as the Italian "alle" (at the) after trimming and ignoring case; an
        // absent group gives false.
        boolean hasAlle = MatcherUtils.groupIndexOrDefault(matcher, 1, new StringConverter<Boolean>() {
            @Override
            public Boolean convert(String value) {
                return Boolean.valueOf(value.trim().equalsIgnoreCase("alle"));
            }
        }, Boolean.valueOf(false)).booleanValue();
        Integer hours = null;
        Integer minutes = null;
        Integer seconds;
        // Absent groups stay null rather than 0, so verbalizeAtGroup range-checks only the parts
        // that are present.
        if (matcher.group(3) != null) {
            hours = com.huawei.hms.mlkit.tts.synthesis.StringHelper.parseGroupInt(matcher, 3);
        }

        if (matcher.group(4) != null) {
            minutes = com.huawei.hms.mlkit.tts.synthesis.StringHelper.parseGroupInt(matcher, 4);
        }

        seconds = null;
        if (matcher.group(5) != null) {
            seconds = com.huawei.hms.mlkit.tts.synthesis.StringHelper.parseGroupInt(matcher, 5);
        }

        // Anchoring at group 3 means the preceding words are read up to the start of the hours;
        // substring(3) drops the first three characters and throws StringIndexOutOfBoundsException
        // on a shorter result.
        String spokenTime = verbalizeAtGroup(matcher, hours, minutes, seconds, text, Integer.valueOf(3)).substring(3);
        text = MatcherUtils.groupIndexOrDefault(matcher, 2, MatcherUtils.IDENTITY, "");

        if (hasAlle) {
            // String.replace swaps every occurrence of group 2's text in the match; the other
            // branch puts "alle" before the spoken time.
            return matcher.group().replace(text, spokenTime);
        }
        return matcher.group().replace(text, StringUtils.concat(" ", new String[]{"alle", spokenTime}));
    }
}
