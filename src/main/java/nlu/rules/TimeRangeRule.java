package nlu.rules;

import java.util.regex.Matcher;

import app.regex.MatcherUtils;
import app.regex.StringConverter;
import app.tts.util.StringUtils;
import grammar.gender.GrammarMeta;
import grammar.gender.Gender;
import numbers.spanish.PatternSource;
import phrases.PhraseVerbalizer;

public class TimeRangeRule extends TimeExpressionBase {
    public TimeRangeRule(PatternSource paramPatternSource) {
        super(paramPatternSource);
        setPattern(source.standardPatternStart() + "" + source.standardPatternEnd());
    }

    @Override
    public String replaceMatch(Matcher paramMatcher, String paramString) {
        PhraseVerbalizer localPhraseMilafen = source.milafen();
        GrammarMeta localMeta = new GrammarMeta(true, Gender.FEMININE, 1);
        StringConverter<Integer> localStringConverter = MatcherUtils.INTEGER;

        Integer localInteger1 = MatcherUtils.groupIndexOrDefault(paramMatcher, 1, localStringConverter, null);
        Integer localInteger2 = MatcherUtils.groupIndexOrDefault(paramMatcher, 2, localStringConverter, null);
        Integer localInteger3 = MatcherUtils.groupIndexOrDefault(paramMatcher, 3, localStringConverter, null);
        String str = source.numberToWords().verbalize(localInteger1.intValue(), localMeta);
        String startTime = verbalizeAt(paramMatcher, localInteger1, localInteger2, localInteger3, paramString).substring(3);
        String startPhrase = localPhraseMilafen.inflect(source.hourWord(), "", localMeta, "", str);

        Integer localInteger4 = MatcherUtils.groupIndexOrDefault(paramMatcher, 4, localStringConverter, null);
        Integer localInteger5 = MatcherUtils.groupIndexOrDefault(paramMatcher, 5, localStringConverter, null);
        Integer localInteger6 = MatcherUtils.groupIndexOrDefault(paramMatcher, 6, localStringConverter, null);
        String str2 = source.numberToWords().verbalize(localInteger4.intValue(), localMeta);
        String endTime = verbalizeAt(paramMatcher, localInteger4, localInteger5, localInteger6, paramString).substring(3);
        return StringUtils.concat(" ", new String[]{startPhrase, startTime,
                localPhraseMilafen.inflect(source.minuteWord(), "", localMeta, "", str2), endTime}).trim();
    }
}
