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
    public HourRule(PatternSource paramPatternSource) {
        super(paramPatternSource);
        setPattern(String.format(Locale.ROOT, "", new Object[]{
                paramPatternSource.standardPatternStart(), paramPatternSource.unitPattern()
        }));
    }

    @Override
    public String replaceMatch(Matcher paramMatcher, String paramString) {
        Objects.requireNonNull(paramMatcher);
        Objects.requireNonNull(paramString);
        GrammarMeta localMeta = new GrammarMeta(true, Gender.FEMININE, 1);
        PhraseVerbalizer localPhraseMilafen = source.milafen();
        StringConverter<Integer> localStringConverter = MatcherUtils.INTEGER;
        int i = MatcherUtils.groupIndexOrDefault(paramMatcher, 3, localStringConverter, Integer.valueOf(0)).intValue();
        if (!isValidTime(i, 0, 0)) {
            return paramMatcher.group();
        }
        StringConverter<String> localStringConverter1 = MatcherUtils.IDENTITY;
        String str1 = MatcherUtils.groupIndexOrDefault(paramMatcher, 1, localStringConverter1, "");
        String str2 = MatcherUtils.groupIndexOrDefault(paramMatcher, 2, localStringConverter1, "");
        String str3 = source.numberToWords().verbalize(i, localMeta);
        return StringUtils.concat("", new String[]{localPhraseMilafen.inflect(str1, str2, localMeta, "", str3), str3});
    }
}
