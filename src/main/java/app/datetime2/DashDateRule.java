/*
 * Reads dash-separated dates such as 05-07-2019 or 5 - 7 - 19, where the year has two to four
 * digits.
 */
package app.datetime2;

import java.util.Calendar;
import java.util.regex.Matcher;
import numbers.spanish.EnglishNumberMilafen;

public class DashDateRule extends DatePattern {

    public DashDateRule(final EnglishNumberMilafen milafen, final int pivotYear, final Calendar calendar) {
        super(milafen, pivotYear, calendar);
        this.setPattern(milafen.standardPatternStart() + "((\\d{1,2})\\s?[\\-]\\s?(\\d{1,2})\\s?[\\-]\\s?(\\d{2,4}))" + milafen.standardPatternEnd());
    }

    @Override
    public String replaceMatch(Matcher matcher, String group) {
        // The first try is month-first, with the first number in the month slot.
        final String voc = this.verbalize(Integer.parseInt(matcher.group(3)), Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(4)), matcher);
        // When the matched text comes back unchanged, the numbers are swapped and read day-first,
        // e.g. 25-12-19.
        if (matcher.group().equals(voc)) {
            return this.verbalize(Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3)), Integer.parseInt(matcher.group(4)), matcher);
        }
        return voc;
    }
}
