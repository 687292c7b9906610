/*
 * Speaks a range of two clock times in one match, with the start in groups 1 to 3 and the end in
 * groups 4 to 6. Each hour becomes feminine number words. Those words serve only to inflect
 * source.hourWord() for the start and source.minuteWord() for the end. Each full time is spoken by
 * verbalizeAt with its first three characters removed, and the four pieces are joined with spaces
 * and trimmed.
 */
package nlu.rules;

import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import app.regex.StringConverter;
import app.tts.util.StringUtils;
import grammar.gender.GrammarMeta;
import grammar.gender.Gender;
import numbers.spanish.PatternSource;
import phrases.PhraseVerbalizer;

public class TimeRangeRule extends TimeExpressionBase {
    public TimeRangeRule(PatternSource patternSource) {
        super(patternSource);
        setPattern(source.standardPatternStart() + "" + source.standardPatternEnd());
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        PhraseVerbalizer verbalizer = source.milafen();
        GrammarMeta meta = new GrammarMeta(true, Gender.FEMININE, 1);
        StringConverter<Integer> toInteger = MatcherUtils.INTEGER;

        Integer startHours = MatcherUtils.groupIndexOrDefault(matcher, 1, toInteger, null);
        Integer startMinutes = MatcherUtils.groupIndexOrDefault(matcher, 2, toInteger, null);
        Integer startSeconds = MatcherUtils.groupIndexOrDefault(matcher, 3, toInteger, null);
        // intValue() needs group 1 to be present; an absent group gives null here and unboxing
        // throws NullPointerException, and the same holds for group 4 below.
        String startHourWords = source.numberToWords().verbalize(startHours.intValue(), meta);
        // verbalizeAt anchors at group 1 for both times, so the start and end share the same
        // preceding words and article decision; substring(3) throws on a result shorter than three
        // characters.
        String startTime = verbalizeAt(matcher, startHours, startMinutes, startSeconds, text).substring(3);
        String startPhrase = verbalizer.inflect(source.hourWord(), "", meta, "", startHourWords);

        Integer endHours = MatcherUtils.groupIndexOrDefault(matcher, 4, toInteger, null);
        Integer endMinutes = MatcherUtils.groupIndexOrDefault(matcher, 5, toInteger, null);
        Integer endSeconds = MatcherUtils.groupIndexOrDefault(matcher, 6, toInteger, null);
        String endHourWords = source.numberToWords().verbalize(endHours.intValue(), meta);
        String endTime = verbalizeAt(matcher, endHours, endMinutes, endSeconds, text).substring(3);
        // The order is the start phrase, the start time, minuteWord inflected for the end hour's
        // words, then the end time.
        return StringUtils.concat(" ", new String[]{startPhrase, startTime,
                verbalizer.inflect(source.minuteWord(), "", meta, "", endHourWords), endTime}).trim();
    }
}
