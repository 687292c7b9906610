/*
 * Speaks numeric year spans like 2018 - 2019 through verbalizeYearRange.
 */
package app.datetime2;

import java.util.Calendar;
import java.util.regex.Matcher;
import numbers.spanish.EnglishNumberMilafen;

/**
 * rule for numeric ranges like "2018 - 2019" (no specific date)
 */
public class NumericRangeRule extends DatePattern {

    public NumericRangeRule(final EnglishNumberMilafen milafen, final int pivotYear, final Calendar calendar) {
        super(milafen, pivotYear, calendar);
        // The separator is one or two hyphens or an en dash. The neighbours may not be letters,
        // digits, underscores or hyphens, nor a closing parenthesis before or an opening one
        // after, so the chain 2018-2019-2020 is skipped.
        this.setPattern("(?<=[^a-zA-Z0-9_\\-\\)])(\\d{3,4})\\s?(\\-{1,2}|\\–)\\s?(\\d{3,4})(?=[^a-zA-Z0-9_\\-\\(])");

    }


    @Override
    public String replaceMatch(Matcher matcher, String group) {
        final String out = this.verbalizeYearRange(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(3)));
        // An empty result keeps the original match.
        if (out.equals("")) {
            return matcher.group(0);
        }
        return out;
    }

}
