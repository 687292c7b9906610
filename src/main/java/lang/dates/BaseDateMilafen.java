/*
 * Provides the year handling and calendar validation shared by the regex date rules.
 * Subclasses parse each match and validate it here, then either pass the numbers to the language
 * rules or return the matched text unchanged.
 */
package lang.dates;

import java.util.Calendar;
import java.util.regex.Matcher;

import numbers.spanish.LanguageRules;
import text.pattern.PatternApplier;

public abstract class BaseDateMilafen<TMilafen extends LanguageRules> extends PatternApplier<TMilafen> {
    // Two-digit years up to this value are read as 20xx, larger ones as 19xx.
    public final int pivotYear;
    public final Calendar calendar;

    public BaseDateMilafen(TMilafen milafen, int pivotYear, Calendar calendar) {
        super(milafen);
        this.pivotYear = pivotYear;
        this.calendar = calendar;
    }

    /**
     * With pivotYear 30, year 25 becomes 2025 and year 31 becomes 1931, while any value of 100 or
     * more is returned unchanged.
     */
    private int expandShortYear(int year) {
        if (year < 100) {
            if (year <= this.pivotYear) {
                return year + 2000;
            }
            return year + 1900;
        }
        return year;
    }

    public boolean isValidDate(int day, int month, int year) {
        try {
            // The month is shifted to zero-based numbering. getTime then forces the fields to be
            // checked, and that check throws IllegalArgumentException only on a non-lenient
            // calendar.
            calendar.set(year, month - 1, day);
            calendar.getTime();
            return true;
        } catch (ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Tries day-month order first and then the swapped order, so day 5 with month 13 becomes day
     * 13 of month 5. If neither order is valid, the matched text is kept.
     */
    public String verbalizeAmbiguousDate(int day, int month, int year, Matcher matcher) {
        int fullYear = expandShortYear(year);
        if (isValidDate(day, month, fullYear)) {
            return milafen.verbalizeDate(day, month, fullYear);
        }
        if (isValidDate(month, day, fullYear)) {
            return milafen.verbalizeDate(month, day, fullYear);
        }
        return matcher.group();
    }

    /**
     * Returns an empty string unless both years have four digits and the first is strictly
     * smaller.
     */
    public String verbalizeYearRange(int year1, int year2) {
        return (year1 >= year2 || !isFourDigitYear(year1) || !isFourDigitYear(year2)) ? "" : milafen.verbalizeRange(milafen.verbalizeYear(year1), milafen.verbalizeYear(year2));
    }

    public int toFullYear(int year) {
        if (year < 100) {
            if (year <= this.pivotYear) {
                return year + 2000;
            }
            return year + 1900;
        }
        return year;
    }

    public static boolean isFourDigitYear(int year) {
        return year >= 1000 && year < 10000;
    }
}
