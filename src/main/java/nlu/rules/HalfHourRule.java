package nlu.rules;

import java.util.Objects;
import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import app.tts.util.StringUtils;
import numbers.spanish.PatternSource;

public class HalfHourRule extends TimeExpressionBase {
    public HalfHourRule(PatternSource paramPatternSource) {
        super(paramPatternSource);
        setPattern(StringUtils.concat("", new String[]{
                paramPatternSource.standardPatternStart(), "", paramPatternSource.standardPatternEnd()
        }));
    }

    @Override
    public String replaceMatch(Matcher paramMatcher, String paramString) {
        Objects.requireNonNull(paramMatcher);
        Objects.requireNonNull(paramString);
        int i = MatcherUtils.groupIndexOrDefault(paramMatcher, 1, MatcherUtils.INTEGER, Integer.valueOf(0)).intValue();
        return StringUtils.concat(" ", new String[]{
                verbalizeSimple(paramMatcher, Integer.valueOf(i), paramString, false), " e mezzo"
        });
    }
}
