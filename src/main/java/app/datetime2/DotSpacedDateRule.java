/*
 * Reads dot-separated dates like 07.05.2019 or 7 . 5 . 19, trying month-first order before
 * day-first.
 */
package app.datetime2;

import java.util.Calendar;
import java.util.regex.Matcher;
import numbers.spanish.EnglishNumberMilafen;

public class DotSpacedDateRule extends DatePattern {

    public DotSpacedDateRule(final EnglishNumberMilafen milafen, final int pivotYear, final Calendar calendar) {
        super(milafen, pivotYear, calendar);
        this.setPattern(milafen.standardPatternStart() + "((\\d{1,2})\\s?[\\.]\\s?(\\d{1,2})\\s?[\\.]\\s?(\\d{2,4}))" + milafen.standardPatternEnd());
    }

    
    @Override
    public String replaceMatch(final Matcher matcher, final String group) {
        // The first attempt passes the second number as the day and the first as the month.
        final String voc1 = this.verbalize(Integer.parseInt(matcher.group(3)), Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(4)), matcher);

        // If that attempt returns the matched text unchanged, the numbers are swapped, so
        // 25.12.2019 can still be read day-first.
        if (matcher.group().equals(voc1)) {
            return this.verbalize(Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3)), Integer.parseInt(matcher.group(4)), matcher);
        }
        return voc1;
    }

}
