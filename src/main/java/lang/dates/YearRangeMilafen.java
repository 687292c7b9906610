/*
 * Finds year ranges such as 1990-1995 between the language's standard start and end patterns, and
 * replaces each one with the spoken range.
 */
package lang.dates;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;

import numbers.spanish.LanguageRules;

public class YearRangeMilafen extends BaseDateMilafen<LanguageRules> {
    public YearRangeMilafen(LanguageRules milafen, int pivotYear, Calendar calendar) {
        super(milafen, pivotYear, calendar);
        String standardPatternStart = milafen.standardPatternStart();
        String standardPatternEnd = milafen.standardPatternEnd();
        setPattern(String.format(Locale.ENGLISH, "%s(\\d{3,4})\\s?(\\-{1,2}|–)\\s?(\\d{3,4})%s", standardPatternStart, standardPatternEnd));
    }

    @Override // text.pattern.PatternApplier
    public String replaceMatch(Matcher matcher, String str) {
        // Three-digit years match the pattern but fail the four-digit check, as a reversed range
        // does too, so 995-1000 is left as written.
        String range = verbalizeYearRange(Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(3)));
        return range.equals("") ? matcher.group(0) : range;
    }
}
