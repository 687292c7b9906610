/*
 * Matches a time whose units are written as letters with spaces, such as "7 h 30 min 15 s" or
 * "7 h", and reads it as a duration with the minute word.
 */
package steps;

import formatting.FormatOptions;
import timeexpr.TimeRuleBase;
import numbers.spanish.FrenchMilafen;
import text.number.ComposedNumber;
import java.util.Locale;
import java.util.regex.Matcher;

public class LettersTimeRule extends TimeRuleBase
{
    public final FrenchMilafen config;

    public LettersTimeRule(FrenchMilafen config)
    {
        super(config);

        this.config = config;
        // The groups are: 1 hours, 2 minutes, 3 the block starting at "min", 5 the seconds.
        setPattern(String.format(Locale.ENGLISH, "%s(\\d{1,2})\\s?h\\s?(\\d{1,2})?\\s?(min\\s?((\\d{1,2})\\s?s)?)?%s", config.standardPatternStart(), config.standardPatternEnd()));
    }

    @Override
    public String replaceMatch(Matcher matched, String fullText)
    {
        ComposedNumber hours = parseGroup(matched, 1);
        ComposedNumber minutes = parseGroup(matched, 2);
        ComposedNumber seconds = parseGroup(matched, 5);

        return config.verbalizeDuration(hours, minutes, seconds, FormatOptions.defaults(), true);
    }
}
