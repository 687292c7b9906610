/*
 * Matches durations written with an "h" unit, optionally followed by minutes, "min", and seconds
 * with "s". Each part allows a [.,] fraction, and the match becomes a spoken duration.
 */
package timeexpr;

import formatting.FormatOptions;
import numbers.spanish.FrenchMilafen;
import text.number.ComposedNumber;

import java.util.Locale;
import java.util.regex.Matcher;

public class HoursMinutesSecondsRule extends TimeRuleBase
{
    public final FrenchMilafen config;

    public HoursMinutesSecondsRule(FrenchMilafen config)
    {
        super(config);

        this.config = config;
        // The groups are: 1 and 2 hours with fraction, 3 and 4 minutes, 5 the block starting at
        // "min", 6 the seconds block, and 7 and 8 seconds with fraction.
        setPattern(String.format(Locale.ENGLISH, "%s(\\d{1,2})([.,]\\d{1,2})?\\s?h\\s?(\\d{1,2})?([.,]\\d{1,2})?\\s?(min\\s?((\\d{1,2})?([.,]\\d{1,3})?\\s?s)?)?%s", config.standardPatternStart(), config.standardPatternEnd()));
    }

    @Override
    public String replaceMatch(Matcher matched, String fullText)
    {
        ComposedNumber hours = parseGroupPair(matched, 1, 2);
        ComposedNumber minutes = parseGroupPair(matched, 3, 4);
        ComposedNumber seconds = parseGroupPair(matched, 7, 8);
        // Tells the milafen whether "min" was written. "1h30min15s" sets it, while "2h15" gives
        // minutes 15 with the flag false. Here minute digits keep their leading zeros, unlike with
        // parseGroup.
        boolean hasMinutes = matched.group(5) != null;

        FormatOptions options = FormatOptions.defaults();
        return config.verbalizeDuration(hours, minutes, seconds, options, hasMinutes);
    }
}
