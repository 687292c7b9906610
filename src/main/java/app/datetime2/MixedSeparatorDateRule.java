/*
 * Reads numeric dates whose two separators may each be a dot, slash or dash, like 05/07-2019, and
 * the year must have four digits.
 */
package app.datetime2;

import java.util.Calendar;
import java.util.regex.Matcher;
import numbers.spanish.EnglishNumberMilafen;

public class MixedSeparatorDateRule extends DatePattern {

    public MixedSeparatorDateRule(final EnglishNumberMilafen milafen, final int pivotYear, final Calendar calendar) {
        super(milafen, pivotYear, calendar);
        this.setPattern(milafen.standardPatternStart() + "((\\d{1,2})\\s?[\\.\\/\\-]\\s?(\\d{1,2})\\s?[\\.\\/\\-]\\s?(\\d{4}))" + milafen.standardPatternEnd());
    }

    @Override
    public String replaceMatch(Matcher matcher, String group) {
        // Month-first attempt: the second number goes in the day slot and the first in the month
        // slot.
        final String voc = this.verbalize(Integer.parseInt(matcher.group(3)), Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(4)), matcher);
        // An unchanged result triggers a day-first retry with the two numbers swapped.
        if(matcher.group().equals(voc)) {
            return this.verbalize(Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3)), Integer.parseInt(matcher.group(4)), matcher);
        }
        return voc;
    }
    
}
