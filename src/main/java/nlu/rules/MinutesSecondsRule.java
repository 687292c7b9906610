package nlu.rules;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import app.regex.StringConverter;
import matching.MatchResult2;
import numbers.spanish.PatternSource;

public class MinutesSecondsRule extends EntityPatternApplier {
    public final static String minutesSecondsRegex = com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(").append(MatcherUtils.namedGroupPattern("minutes", "")).append("'").append(")").append("(").append(MatcherUtils.namedGroupPattern("seconds", "")).append("(?:'{2}|\")").append(")").toString();

    public MinutesSecondsRule(PatternSource paramPatternSource) {
        super(paramPatternSource);
        String str1 = String.format(Locale.ITALIAN, "", new Object[]{minutesSecondsRegex, paramPatternSource.standardPatternEnd()});
        setPattern(str1);
    }

    @Override
    public String replaceMatch(Matcher paramMatcher, String paramString) {
        Objects.requireNonNull(paramMatcher);
        Objects.requireNonNull(paramString);
        StringConverter<Integer> localStringConverter = MatcherUtils.INTEGER;
        return verbalizeAt(paramMatcher, null, MatcherUtils.groupOrDefault(paramMatcher, "minutes", localStringConverter, null), (
                        MatcherUtils.<Integer>groupOrDefault(paramMatcher, "seconds", localStringConverter, null)
                ), paramString);
    }


    @Override
    public String resolveEntity(MatchResult2 paramMatchResult2, String paramString) {
        Objects.requireNonNull(paramMatchResult2);
        Objects.requireNonNull(paramString);
        StringConverter<Integer> localStringConverter = MatcherUtils.INTEGER;
        return verbalizeEntity(paramMatchResult2, null, MatcherUtils.namedGroupOrDefault(paramMatchResult2, "minutes", localStringConverter, null), (
                        MatcherUtils.<Integer>namedGroupOrDefault(paramMatchResult2, "seconds", localStringConverter, null)
                ), paramString);
    }
}
