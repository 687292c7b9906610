/*
 * Replaces hyphenated day-month-year dates, whose month text comes from the supplied month
 * pattern, with the language's spoken date, and leaves invalid dates untouched.
 */
package lang.dates;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;

import numbers.spanish.LanguageRules;

public class DayMonthYearMilafen extends BaseDateMilafen<LanguageRules> {
    public DayMonthYearMilafen(LanguageRules milafen, int pivotYear, Calendar calendar, String monthPattern) {
        super(milafen, pivotYear, calendar);
        String standardPatternStart = milafen.standardPatternStart();
        String standardPatternEnd = milafen.standardPatternEnd();
        // monthPattern must add exactly one capturing group, because group 2 is read as the month
        // and group 3 as the year.
        setPattern(String.format(Locale.ENGLISH, "%s(\\d{1,2})-%s-(\\d{4}|\\d{2})%s", standardPatternStart, monthPattern, standardPatternEnd));
    }

    @Override // text.pattern.PatternApplier
    public String replaceMatch(Matcher matcher, String str) {
        int day = Integer.parseInt(matcher.group(1));
        int wordCount;
        try {
            // The lookup's result is used as the month number, and an IllegalArgumentException
            // from it keeps the match as it was written.
            wordCount = this.milafen.parseMonth(matcher.group(2));
        } catch (IllegalArgumentException e) {
            return matcher.group();
        }
        int year = toFullYear(Integer.parseInt(matcher.group(3)));
        return !isValidDate(day, wordCount, year) ? matcher.group() : this.milafen.verbalizeDate(day, wordCount, year);
    }
}
