/*
 * Rewrites a single hour as words, with the preceding article made to agree with them. The hour in
 * group 3 becomes feminine number words through numberToWords. The PhraseVerbalizer then inflects
 * the article in group 1 and the connecting text in group 2 to fit those words. An hour outside 0
 * to 24 leaves the match untouched.
 */
package nlu.rules;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import app.regex.StringConverter;
import app.tts.util.StringUtils;
import grammar.gender.GrammarMeta;
import grammar.gender.Gender;
import numbers.spanish.PatternSource;
import phrases.PhraseVerbalizer;

public class HourRule extends TimeExpressionBase {
    public HourRule(PatternSource patternSource) {
        super(patternSource);
        setPattern(String.format(Locale.ROOT, "", new Object[]{
                patternSource.standardPatternStart(), patternSource.unitPattern()
        }));
    }

    @Override
    public String replaceMatch(Matcher matcher, String text) {
        Objects.requireNonNull(matcher);
        Objects.requireNonNull(text);
        GrammarMeta meta = new GrammarMeta(true, Gender.FEMININE, 1);
        PhraseVerbalizer verbalizer = source.milafen();
        StringConverter<Integer> toInteger = MatcherUtils.INTEGER;
        // An absent group 3 becomes 0, which passes isValidTime, so a match without a number is
        // spoken as hour zero.
        int hours = MatcherUtils.groupIndexOrDefault(matcher, 3, toInteger, Integer.valueOf(0)).intValue();
        if (!isValidTime(hours, 0, 0)) {
            return matcher.group();
        }
        StringConverter<String> identity = MatcherUtils.IDENTITY;
        String article = MatcherUtils.groupIndexOrDefault(matcher, 1, identity, "");
        String between = MatcherUtils.groupIndexOrDefault(matcher, 2, identity, "");
        String numberWords = source.numberToWords().verbalize(hours, meta);
        // numberWords is passed into inflect and then appended, so the inflected article is chosen
        // for the very words it precedes.
        return StringUtils.concat("", new String[]{verbalizer.inflect(article, between, meta, "", numberWords), numberWords});
    }
}
