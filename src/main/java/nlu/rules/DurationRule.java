package nlu.rules;

import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import app.regex.StringConverter;
import app.tts.util.StringUtils;
import numbers.spanish.PatternSource;

public class DurationRule extends TimeExpressionBase {
    public DurationRule(PatternSource paramPatternSource) {
        super(paramPatternSource);
        setPattern(StringUtils.concat("", new String[]{paramPatternSource.standardPatternStart(), buildDurationRegex(paramPatternSource), "", paramPatternSource.standardPatternEnd()}));
    }

    public static String buildDurationRegex(PatternSource paramPatternSource) {
        return StringUtils.concat("", new String[]{
                StringUtils.concat("", new String[]{"(", "durata", ")"}), "", paramPatternSource.allCharactersReg(), "",
                String.valueOf(0), ",", String.valueOf(4), "}"
        });
    }

    @Override
    public String replaceMatch(Matcher paramMatcher, String paramString) {
        Objects.requireNonNull(paramMatcher, "Duration intent matcher could not be null");
        Objects.requireNonNull(paramString, "Duration intent source sentence could not be null");
        String str = MatcherUtils.groupIndexOrDefault(paramMatcher, 3, MatcherUtils.IDENTITY, "");
        if (str.isEmpty()) {
            return paramMatcher.group();
        }
        StringConverter<Integer> localStringConverter = MatcherUtils.INTEGER;
        Integer localInteger1 = MatcherUtils.groupIndexOrDefault(paramMatcher, 4, localStringConverter, null);
        Integer localInteger2 = MatcherUtils.groupIndexOrDefault(paramMatcher, 5, localStringConverter, null);
        Integer localInteger3 = MatcherUtils.groupIndexOrDefault(paramMatcher, 6, localStringConverter, null);
        String str2 = source.verbalizeHours(localInteger1, localInteger2, localInteger3);
        return paramMatcher.group().replace(str, str2);
    }
}
