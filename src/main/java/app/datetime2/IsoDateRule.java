/*
 * Matches year-first numeric dates such as 2019-05-07 and hands the parts to verbalize in day,
 * month, year order.
 */
package app.datetime2;

import java.util.Calendar;
import java.util.regex.Matcher;
import numbers.spanish.EnglishNumberMilafen;

public class IsoDateRule extends DatePattern {


    public IsoDateRule(final EnglishNumberMilafen milafen, final int pivotYear, final Calendar calendar) {
        super(milafen, pivotYear, calendar);
        // YYYY-MM-DD
        this.setPattern(milafen.standardPatternStart() + "((\\d{4})(\\.|\\-|\\/)(\\d{1,2})(\\.|\\-|\\/)(\\d{1,2}))"
                + milafen.standardPatternEnd());

    }

    
    
    @Override
    public String replaceMatch(final Matcher matcher, final String group) {
        // Groups 3 and 5 are captured separately, so mixed separators like 2019.05/07 also match;
        // groups 6, 4 and 2 are passed in that order.
        return this.verbalize(Integer.parseInt(matcher.group(6)), Integer.parseInt(matcher.group(4)), Integer.parseInt(matcher.group(2)), matcher);
    }
}
