/*
 * Speaks two hour expressions in one match, each built from numberPattern and unitPattern. Groups
 * 1 to 3 hold the first expression (article, connecting text, hour) and groups 4 to 6 the second.
 * Each hour becomes feminine number words, and the PhraseVerbalizer inflects its article to agree
 * with them. The match comes back untouched when group 1 is absent or empty, or when either hour
 * is outside 0 to 24.
 */
package nlu.rules;

import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import app.regex.StringConverter;
import app.tts.util.StringUtils;
import grammar.gender.GrammarMeta;
import grammar.gender.Gender;
import numbers.spanish.PatternSource;
import phrases.PhraseVerbalizer;

public class PairedTimeRule extends TimeExpressionBase {
    public PairedTimeRule(PatternSource patternSource) {
        super(patternSource);
        setPattern(source.standardPatternStart()
                + patternSource.numberPattern() + patternSource.unitPattern() + "" + patternSource
                .numberPattern() + patternSource.unitPattern() + "" + source.standardPatternEnd());
    }


    @Override
    public String replaceMatch(Matcher matcher, String text) {
        Objects.requireNonNull(matcher);
        Objects.requireNonNull(text);
        StringConverter<String> identity = MatcherUtils.IDENTITY;
        String firstPart = MatcherUtils.groupIndexOrDefault(matcher, 1, identity, "");
        // An absent group 1 defaults to "", so this test is also what sends matches without a
        // first article back unchanged.
        boolean skip = firstPart.equalsIgnoreCase("");
        if (skip) {
            return matcher.group();
        }
        GrammarMeta meta = new GrammarMeta(true, Gender.FEMININE, 1);
        PhraseVerbalizer verbalizer = source.milafen();
        StringConverter toInteger = MatcherUtils.INTEGER;
        // Missing hour groups default to 0, which is a valid hour, so only an explicit
        // out-of-range number stops verbalization.
        int firstHours = MatcherUtils.groupIndexOrDefault(matcher, 3, toInteger, Integer.valueOf(0)).intValue();
        int secondHours = MatcherUtils.groupIndexOrDefault(matcher, 6, toInteger, Integer.valueOf(0)).intValue();
        // x ^ true negates x, so the block below runs only when both hours pass isValidTime; for
        // example, 9 and 25 fail on the second hour and matcher.group() is returned.
        skip = isValidTime(firstHours, 0, 0) ^ true;
        if (!skip && !(
                isValidTime(secondHours, 0, 0) ^ true
        )) {

            // The text parameter is reused as scratch space for group 2 and later group 4; the
            // original sentence is not needed after this point.
            text = MatcherUtils.groupIndexOrDefault(matcher, 2, identity, "");
            String firstNumberWords = source.numberToWords().verbalize(firstHours, meta);
            firstPart = StringUtils.concat("", new String[]{verbalizer.inflect(firstPart, text, meta, "", firstNumberWords), firstNumberWords});
            text = MatcherUtils.groupIndexOrDefault(matcher, 4, identity, "");
            String secondBetween = MatcherUtils.groupIndexOrDefault(matcher, 5, identity, "");
            String secondNumberWords = source.numberToWords().verbalize(secondHours, meta);
            // The result is the first article with its words, then the second article with its
            // words, joined by a space; text in the match outside these groups is not part of the
            // returned string.
            return StringUtils.concat(" ", new String[]{firstPart,
                    StringUtils.concat("", new String[]{verbalizer.inflect(text, secondBetween, meta, "", secondNumberWords), secondNumberWords})});
        }
        return matcher.group();
    }
}
