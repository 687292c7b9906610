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
        int i = MatcherUtils.groupIndexOrDefault(matcher, 3, toInteger, Integer.valueOf(0)).intValue();
        if (!isValidTime(i, 0, 0)) {
            return matcher.group();
        }
        StringConverter<String> identity = MatcherUtils.IDENTITY;
        String str1 = MatcherUtils.groupIndexOrDefault(matcher, 1, identity, "");
        String str2 = MatcherUtils.groupIndexOrDefault(matcher, 2, identity, "");
        String str3 = source.numberToWords().verbalize(i, meta);
        return StringUtils.concat("", new String[]{verbalizer.inflect(str1, str2, meta, "", str3), str3});
    }
}
