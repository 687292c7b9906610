package nlu.rules;

import java.util.regex.Matcher;

import numbers.spanish.PatternSource;

public class OptionalTimeRule extends TimeExpressionBase {
    public OptionalTimeRule(PatternSource paramPatternSource) {
        super(paramPatternSource);
        setPattern(paramPatternSource.standardPatternStart() + "" + paramPatternSource.standardPatternEnd());
    }

    @Override
    public String resolve(Matcher paramMatcher, String paramString) {
        Integer localInteger1 = paramMatcher.group(1) != null ? com.huawei.hms.mlkit.tts.b.a_2.a(paramMatcher, 1) : null;
        Integer localInteger2 = paramMatcher.group(2) != null ? com.huawei.hms.mlkit.tts.b.a_2.a(paramMatcher, 2) : null;
        Integer localInteger3 = paramMatcher.group(3) != null ? com.huawei.hms.mlkit.tts.b.a_2.a(paramMatcher, 3) : null;
        return lorridorAt(paramMatcher, localInteger1, localInteger2, localInteger3, paramString);
    }
}
