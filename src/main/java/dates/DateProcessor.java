package dates;

import app.date.PartialDate;
import app.numbers.dates.DateMilafen;
import matching.DateNormalizer;

/**
 * Builds a partial date from the day, month and year texts of a match. A month written in letters
 * ("mai", "sept.") is looked up with the date milafen; a missing part stays null.
 */
public class DateProcessor implements DateNormalizer<PartialDate> {
    public final DateMilafen<?, ?, ?> dateMilafen;

    public DateProcessor(DateMilafen<?, ?, ?> dateMilafen) {
        this.dateMilafen = dateMilafen;
    }

    @Override
    public PartialDate build(String day, String month, String year) {
        return new PartialDate(parseNumber(day), parseMonth(month), parseNumber(year));
    }

    private Integer parseMonth(String month) {
        if (month == null) {
            return null;
        }
        return month.matches("\\d+") ? Integer.valueOf(month) : dateMilafen.parseMonth(month);
    }

    private static Integer parseNumber(String number) {
        return number == null ? null : Integer.valueOf(number);
    }
}
