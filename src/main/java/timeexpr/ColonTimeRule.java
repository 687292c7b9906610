/*
 * Matches clock-style times, hours:minutes with optional :seconds and a decimal fraction, and
 * replaces them with a spoken duration.
 */
package timeexpr;

import formatting.FormatOptions;
import numbers.spanish.FrenchMilafen;
import text.number.ComposedNumber;

import java.util.Locale;
import java.util.regex.Matcher;

public class ColonTimeRule extends TimeRuleBase
{
    public final FrenchMilafen config;

    public ColonTimeRule(FrenchMilafen config)
    {
        super(config);

        this.config = config;
        // Every "]" in the start pattern gets ":" inserted before it, which adds ':' to any
        // character class there. The groups are: 1 hours, 2 minutes, 3 the whole seconds block, 4
        // the second digits, and 5 a [.,] fraction.
        setPattern(String.format(Locale.ENGLISH, "%s(\\d{1,2}):\\s?(\\d{2})(:\\s?(\\d{2})?([.,]\\d{1,3})?)?%s", config.standardPatternStart().replace("]", ":]"), config.standardPatternEnd()));
    }

    @Override
    public String replaceMatch(Matcher matched, String fullText)
    {
        ComposedNumber hours = parseGroup(matched, 1);
        ComposedNumber minutes = parseGroup(matched, 2);
        // Group 3 is skipped. "12:05:30,5" gives hours 12, minutes 5 and seconds 30 with fraction
        // 5.
        ComposedNumber seconds = parseGroupPair(matched, 4, 5);

        FormatOptions options = FormatOptions.defaults();
        return config.verbalizeDuration(hours, minutes, seconds, options, true);
    }
}
