/*
 * Matches a time written with the hour word and bare minutes, such as "7 heures 30" or "7h30", and
 * reads it as a duration without the minute word: "sept heures trente".
 */
package steps;

import formatting.FormatOptions;
import timeexpr.TimeRuleBase;
import numbers.spanish.FrenchMilafen;
import text.number.ComposedNumber;
import java.util.Locale;
import java.util.regex.Matcher;

public class SeptHeuresTrentesRule extends TimeRuleBase
{
    public final FrenchMilafen config;

    public SeptHeuresTrentesRule(FrenchMilafen config)
    {
        super(config);

        this.config = config;
        // Group 1 is the hours and group 2 the minutes; no "min" may follow the minutes.
        setPattern(String.format(Locale.ENGLISH, "%s(\\d{1,2})\\s?(?:heures?|h)\\s?(\\d{2})(?!\\s?min)%s", config.standardPatternStart(), config.standardPatternEnd()));
    }

    @Override
    public String replaceMatch(Matcher matched, String fullText)
    {
        ComposedNumber hours = parseGroup(matched, 1);
        ComposedNumber minutes = parseGroup(matched, 2);

        return config.verbalizeDuration(hours, minutes, null, FormatOptions.defaults(), false);
    }
}
