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
    public PairedTimeRule(PatternSource paramPatternSource) {
        super(paramPatternSource);
        setPattern(source.standardPatternStart()
                + paramPatternSource.numberPattern() + paramPatternSource.unitPattern() + "" + paramPatternSource
                .numberPattern() + paramPatternSource.unitPattern() + "" + source.standardPatternEnd());
    }


    @Override
    public String replaceMatch(Matcher paramMatcher, String paramString) {
        Objects.requireNonNull(paramMatcher);
        Objects.requireNonNull(paramString);
        StringConverter<String> localStringConverter = MatcherUtils.IDENTITY;
        String str1 = MatcherUtils.groupIndexOrDefault(paramMatcher, 1, localStringConverter, "");
        boolean bool = str1.equalsIgnoreCase("");
        if (bool) {
            return paramMatcher.group();
        }
        GrammarMeta localMeta = new GrammarMeta(true, Gender.FEMININE, 1);
        PhraseVerbalizer localPhraseMilafen = source.milafen();
        StringConverter localStringConverter1 = MatcherUtils.INTEGER;
        int i = MatcherUtils.groupIndexOrDefault(paramMatcher, 3, localStringConverter1, Integer.valueOf(0)).intValue();
        int j = MatcherUtils.groupIndexOrDefault(paramMatcher, 6, localStringConverter1, Integer.valueOf(0)).intValue();
        bool = isValidTime(i, 0, 0) ^ true;
        if (!bool && !(
                isValidTime(j, 0, 0) ^ true
        )) {

            paramString = MatcherUtils.groupIndexOrDefault(paramMatcher, 2, localStringConverter, "");
            String str4 = source.numberToWords().verbalize(i, localMeta);
            str1 = StringUtils.concat("", new String[]{localPhraseMilafen.inflect(str1, paramString, localMeta, "", str4), str4});
            paramString = MatcherUtils.groupIndexOrDefault(paramMatcher, 4, localStringConverter, "");
            String str2 = MatcherUtils.groupIndexOrDefault(paramMatcher, 5, localStringConverter, "");
            String str3 = source.numberToWords().verbalize(j, localMeta);
            return StringUtils.concat(" ", new String[]{str1,
                    StringUtils.concat("", new String[]{localPhraseMilafen.inflect(paramString, str2, localMeta, "", str3), str3})});
        }
        return paramMatcher.group();
    }
}
