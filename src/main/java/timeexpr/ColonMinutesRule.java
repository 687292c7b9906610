/*
 * Matches hours and minutes written with a colon and a trailing "min", such as "1:30min". It
 * replaces them with a spoken duration built from the two groups, with no seconds.
 */
package timeexpr;

import formatting.FormatOptions;
import numbers.spanish.FrenchMilafen;
import text.number.ComposedNumber;

import java.util.Locale;
import java.util.regex.Matcher;

public class ColonMinutesRule extends TimeRuleBase
{
    public final FrenchMilafen config;

    public ColonMinutesRule(FrenchMilafen config)
    {
        super(config);

        this.config = config;
        // Group 1 takes one or two hour digits and group 2 exactly two minute digits. parseGroup
        // later drops a leading zero, so "1:05min" gives minutes 5.
        setPattern(String.format(Locale.ENGLISH, "%s(\\d{1,2}):(\\d{2})(min)%s", config.standardPatternStart(), config.standardPatternEnd()));
    }

    @Override
    public String replaceMatch(Matcher matched, String fullText)
    {
        ComposedNumber hours = parseGroup(matched, 1);
        ComposedNumber minutes = parseGroup(matched, 2);

        FormatOptions options = FormatOptions.defaults();
        // The final true is the same flag that HoursMinutesSecondsRule sets when a "min" unit
        // follows.
        return config.verbalizeDuration(hours, minutes, null, options, true);
    }
}
