package nlu.rules;

import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import app.regex.StringConverter;
import app.tts.util.StringUtils;
import numbers.spanish.PatternSource;

public class SetAlarmRule extends TimeExpressionBase {
    public static final String alarmVerbs;

    static {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append(StringUtils.concat("|", new String[]{"allarme suoner[à|a]"}));
        alarmVerbs = StringUtils.concat("", new String[]{
                "(", "?:", localStringBuilder.toString(), ")"
        });
    }

    public SetAlarmRule(PatternSource paramPatternSource) {
        super(paramPatternSource);
        String str3 = paramPatternSource.standardPatternStart();
        String str1 = buildSetAlarmRegex(paramPatternSource);
        setPattern(StringUtils.concat("", new String[]{
                str3, str1, "", paramPatternSource.standardPatternEnd()
        }));
    }

    public static String buildSetAlarmRegex(PatternSource paramPatternSource) {
        return StringUtils.concat("", new String[]{
                alarmVerbs, "", paramPatternSource.allCharactersReg(), "", String.valueOf(0), ",", String.valueOf(5), "}"
        });
    }

    @Override
    public String replaceMatch(Matcher paramMatcher, String paramString) {
        Objects.requireNonNull(paramMatcher, "Set alarm intent matcher could not be bull");
        Objects.requireNonNull(paramString, "Set alarm intent source sentence must not be null");
        boolean bool = MatcherUtils.groupIndexOrDefault(paramMatcher, 1, new StringConverter<Boolean>() {
            @Override
            public Boolean convert(String paramAnonymousString) {
                return Boolean.valueOf(paramAnonymousString.trim().equalsIgnoreCase("alle"));
            }
        }, Boolean.valueOf(false)).booleanValue();
        Integer localInteger2 = null;
        Integer localInteger3 = null;
        Integer localInteger1;
        if (paramMatcher.group(3) != null) {
            localInteger2 = com.huawei.hms.mlkit.tts.synthesis.StringHelper.parseGroupInt(paramMatcher, 3);
        }

        if (paramMatcher.group(4) != null) {
            localInteger3 = com.huawei.hms.mlkit.tts.synthesis.StringHelper.parseGroupInt(paramMatcher, 4);
        }

        localInteger1 = null;
        if (paramMatcher.group(5) != null) {
            localInteger1 = com.huawei.hms.mlkit.tts.synthesis.StringHelper.parseGroupInt(paramMatcher, 5);
        }

        String str = verbalizeAtGroup(paramMatcher, localInteger2, localInteger3, localInteger1, paramString, Integer.valueOf(3)).substring(3);
        paramString = MatcherUtils.groupIndexOrDefault(paramMatcher, 2, MatcherUtils.IDENTITY, "");

        if (bool) {
            return paramMatcher.group().replace(paramString, str);
        }
        return paramMatcher.group().replace(paramString, StringUtils.concat(" ", new String[]{"alle", str}));
    }
}
