/*
 * Handles day/month/year dates written with slashes the same way as the hyphen form: the month
 * text is matched by the supplied pattern and converted through the language rules.
 */
package lang.dates;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;

import numbers.spanish.LanguageRules;

public class DayMonthYearSlashMilafen extends BaseDateMilafen<LanguageRules> {
    public DayMonthYearSlashMilafen(LanguageRules milafen, int pivotYear, Calendar calendar, String monthPattern) {
        super(milafen, pivotYear, calendar);
        String standardPatternStart = milafen.standardPatternStart();
        String standardPatternEnd = milafen.standardPatternEnd();
        // The slashes are escaped, and monthPattern must contribute exactly one capturing group so
        // that the year stays group 3.
        setPattern(String.format(Locale.ENGLISH, "%s(\\d{1,2})\\/%s\\/(\\d{4}|\\d{2})%s", standardPatternStart, monthPattern, standardPatternEnd));
    }

    @Override // text.pattern.PatternApplier
    public String replaceMatch(Matcher matcher, String str) {
        int day = Integer.parseInt(matcher.group(1));
        int wordCount;
        try {
            wordCount = this.milafen.parseMonth(matcher.group(2));
        } catch (IllegalArgumentException e) {
            return matcher.group();
        }
        int year = toFullYear(Integer.parseInt(matcher.group(3)));
        // If the calendar rejects the day, month and year, the match is returned unchanged.
        return !isValidDate(day, wordCount, year) ? matcher.group() : this.milafen.verbalizeDate(day, wordCount, year);
    }
}
