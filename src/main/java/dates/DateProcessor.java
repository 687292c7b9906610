/*
 * Builds a PartialDate from the day, month and year texts a date pattern captured. Day and year
 * are read as numbers (two-digit years stay two digits); a month in digits is read as a number and
 * a month name or abbreviation ("März", "Sept.") is looked up through the date milafen. A part that
 * was not captured stays null.
 */
package dates;

import app.date.PartialDate;
import app.numbers.dates.DateMilafen;
import matching.DateNormalizer;

public class DateProcessor implements DateNormalizer<PartialDate> {
    public final DateMilafen dateMilafen;

    public DateProcessor(DateMilafen dateMilafen) {
        this.dateMilafen = dateMilafen;
    }

    @Override
    public PartialDate build(String day, String month, String year) {
        return new PartialDate(toNumber(day), toMonth(month), toNumber(year));
    }

    private Integer toMonth(String month) {
        if (month == null) {
            return null;
        }
        String text = month.trim();
        if (text.matches("\\d+")) {
            return Integer.valueOf(text);
        }
        return dateMilafen.parseMonth(text);
    }

    private static Integer toNumber(String text) {
        return text == null ? null : Integer.valueOf(text.trim());
    }
}
