package nlu.rules;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import app.regex.StringConverter;
import app.tts.util.StringUtils;
import matching.MatchResult2;
import numbers.spanish.PatternSource;

public class HoursMinutesRule extends EntityPatternApplier {
    public static final List<String> separators = Arrays.asList(new String[]{"", "", ""});
    public static final String hoursMinutesRegex;
    public static final String hoursMinutesPart = MatcherUtils.namedGroupPattern("hours", "") + "(?:\\.|:)" + MatcherUtils.namedGroupPattern("minutes", "");

    static {
        StringBuilder localStringBuilder = com.huawei.hms.mlkit.tts.synthesis.StringHelper.newBuilder("(?<=");
        localStringBuilder.append(StringUtils.join(" |", separators));
        localStringBuilder.append("");
        localStringBuilder.append("(?=[^.:0-9])");
        hoursMinutesRegex = localStringBuilder.toString();
    }

    public HoursMinutesRule(PatternSource paramPatternSource) {
        super(paramPatternSource);
        setPattern(String.format(Locale.ITALIAN, hoursMinutesRegex, new Object[]{
                hoursMinutesPart, paramPatternSource.standardPatternEnd()
        }));
    }

    @Override
    public String replaceMatch(Matcher paramMatcher, String paramString) {
        Objects.requireNonNull(paramMatcher);
        Objects.requireNonNull(paramString);
        StringConverter localStringConverter = MatcherUtils.INTEGER;
        return verbalizeAt(paramMatcher, MatcherUtils.<Integer>groupOrDefault(paramMatcher, "hours", localStringConverter, null), MatcherUtils.<Integer>groupOrDefault(paramMatcher, "minutes", localStringConverter, null), null, paramString);
    }

    @Override
    public String resolveEntity(MatchResult2 paramMatchResult2, String paramString) {
        Objects.requireNonNull(paramMatchResult2);
        Objects.requireNonNull(paramString);
        StringConverter localStringConverter = MatcherUtils.INTEGER;
        return verbalizeEntity(paramMatchResult2, (Integer) MatcherUtils.namedGroupOrDefault(paramMatchResult2, "hours", localStringConverter, null), (Integer) MatcherUtils.namedGroupOrDefault(paramMatchResult2, "minutes", localStringConverter, null), null, paramString);
    }
}
