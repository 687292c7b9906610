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
        String str1 = MatcherUtils.groupIndexOrDefault(matcher, 1, identity, "");
        boolean bool = str1.equalsIgnoreCase("");
        if (bool) {
            return matcher.group();
        }
        GrammarMeta meta = new GrammarMeta(true, Gender.FEMININE, 1);
        PhraseVerbalizer verbalizer = source.milafen();
        StringConverter toInteger = MatcherUtils.INTEGER;
        int i = MatcherUtils.groupIndexOrDefault(matcher, 3, toInteger, Integer.valueOf(0)).intValue();
        int j = MatcherUtils.groupIndexOrDefault(matcher, 6, toInteger, Integer.valueOf(0)).intValue();
        bool = isValidTime(i, 0, 0) ^ true;
        if (!bool && !(
                isValidTime(j, 0, 0) ^ true
        )) {

            text = MatcherUtils.groupIndexOrDefault(matcher, 2, identity, "");
            String str4 = source.numberToWords().verbalize(i, meta);
            str1 = StringUtils.concat("", new String[]{verbalizer.inflect(str1, text, meta, "", str4), str4});
            text = MatcherUtils.groupIndexOrDefault(matcher, 4, identity, "");
            String str2 = MatcherUtils.groupIndexOrDefault(matcher, 5, identity, "");
            String str3 = source.numberToWords().verbalize(j, meta);
            return StringUtils.concat(" ", new String[]{str1,
                    StringUtils.concat("", new String[]{verbalizer.inflect(text, str2, meta, "", str3), str3})});
        }
        return matcher.group();
    }
}
