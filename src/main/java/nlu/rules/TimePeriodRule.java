package nlu.rules;

import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import app.tts.util.StringUtils;
import numbers.spanish.PatternSource;

public class TimePeriodRule extends TimeExpressionBase {
    public TimePeriodRule(PatternSource paramPatternSource) {
        super(paramPatternSource);
        setPattern(paramPatternSource.standardPatternStart() + "" + paramPatternSource.standardPatternEnd());
    }

    @Override
    public String replaceMatch(Matcher paramMatcher, String paramString) {
        String str = paramMatcher.group(1);
        Integer localInteger3 = null;
        Integer localInteger1;
        Integer localInteger2;
        if (str != null) {
            localInteger1 = com.huawei.hms.mlkit.tts.synthesis.StringHelper.parseGroupInt(paramMatcher, 1);
            localInteger2 = paramMatcher.group(2) != null ? com.huawei.hms.mlkit.tts.synthesis.StringHelper.parseGroupInt(paramMatcher, 2) : null;
            if (paramMatcher.group(3) != null) {
                localInteger3 = com.huawei.hms.mlkit.tts.synthesis.StringHelper.parseGroupInt(paramMatcher, 3);
            }
        } else {
            localInteger2 = com.huawei.hms.mlkit.tts.synthesis.StringHelper.parseGroupInt(paramMatcher, 4);
            localInteger1 = null;
            if (paramMatcher.group(5) != null) {
                localInteger3 = com.huawei.hms.mlkit.tts.synthesis.StringHelper.parseGroupInt(paramMatcher, 5);
            }
        }
        String str2 = MatcherUtils.groupIndexOrDefault(paramMatcher, 4, MatcherUtils.IDENTITY, "");
        if (str2.isEmpty()) {
            return verbalizeMatch(paramMatcher, localInteger1, localInteger2, localInteger3, paramString, str2.isEmpty());
        }
        return StringUtils.concat(" ", new String[]{
                verbalizeMatch(paramMatcher, localInteger1, localInteger2, localInteger3, paramString, str2.isEmpty()), str2
        });
    }
}
