/*
 * Matches durations in minutes with a required "min" unit and optional seconds with "s", such as
 * "2min30s". It voices them as a duration without hours.
 */
package timeexpr;

import formatting.FormatOptions;
import numbers.spanish.FrenchMilafen;
import text.number.ComposedNumber;

import java.util.Locale;
import java.util.regex.Matcher;

public class MinutesSecondsRule extends TimeRuleBase
{
    public final FrenchMilafen config;

    public MinutesSecondsRule(FrenchMilafen config)
    {
        super(config);

        this.config = config;
        // Group 3 is the required "min" block, and groups 5 and 6 hold the seconds digits and
        // fraction. So "2,5min" yields minutes 2 with fraction 5 and no seconds.
        setPattern(String.format(Locale.ENGLISH, "%s(\\d{1,2})([.,]\\d{1,2})?\\s?(min\\s?((\\d{1,2})([.,]\\d{1,3})?\\s?s)?)%s", config.standardPatternStart(), config.standardPatternEnd()));
    }

    @Override
    public String replaceMatch(Matcher matched, String fullText)
    {
        ComposedNumber minutes = parseGroupPair(matched, 1, 2);
        ComposedNumber seconds = parseGroupPair(matched, 5, 6);

        // Uses a new FormatOptions rather than FormatOptions.defaults(), unlike the other time
        // rules.
        FormatOptions options = new FormatOptions();
        return config.verbalizeDuration(null, minutes, seconds, options, true);
    }
}
