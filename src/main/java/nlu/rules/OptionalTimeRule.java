package nlu.rules;

import java.util.regex.Matcher;

import numbers.spanish.PatternSource;

public class OptionalTimeRule extends TimeExpressionBase {
    public OptionalTimeRule(PatternSource paramPatternSource) {
        super(paramPatternSource);
        setPattern(paramPatternSource.standardPatternStart() + "" + paramPatternSource.standardPatternEnd());
    }

    @Override
    public String replaceMatch(Matcher paramMatcher, String paramString) {
        Integer localInteger1 = paramMatcher.group(1) != null ? com.huawei.hms.mlkit.tts.synthesis.StringHelper.parseGroupInt(paramMatcher, 1) : null;
        Integer localInteger2 = paramMatcher.group(2) != null ? com.huawei.hms.mlkit.tts.synthesis.StringHelper.parseGroupInt(paramMatcher, 2) : null;
        Integer localInteger3 = paramMatcher.group(3) != null ? com.huawei.hms.mlkit.tts.synthesis.StringHelper.parseGroupInt(paramMatcher, 3) : null;
        return verbalizeAt(paramMatcher, localInteger1, localInteger2, localInteger3, paramString);
    }
}
