/*
 * Reads ranges such as 1995-98, a four-digit start year followed by a two-digit end, by rebuilding
 * the full end year and passing both years to the shared range milafen.
 */
package lang.dates;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import numbers.spanish.LanguageRules;

public class ShortYearRangeMilafen extends BaseDateMilafen<LanguageRules> {
    public ShortYearRangeMilafen(LanguageRules milafen, int pivotYear, Calendar calendar) {
        super(milafen, pivotYear, calendar);
        String standardPatternStart = milafen.standardPatternStart();
        String standardPatternEnd = milafen.standardPatternEnd();
        setPattern(String.format(Locale.ENGLISH, "%s(\\d{4})\\s?(\\-{1,2}|–)\\s?(\\d{2})%s", standardPatternStart, standardPatternEnd));
    }

    @Override // text.pattern.PatternApplier
    public String replaceMatch(Matcher matcher, String str) {
        int startYear = Integer.parseInt(matcher.group(1));
        int endDigits = Integer.parseInt(matcher.group(3));
        // Last two digits of the start year; the short end year replaces them.
        int i = startYear % 100;
        // When the end digits exceed the start's last two, the end keeps the start's century, so
        // 1995-98 gives 1998. Otherwise a start before 2000 ends in the 2000s, so 1998-05 gives
        // 2005.
        String range = i < endDigits ? verbalizeYearRange(startYear, (startYear - i) + endDigits) : startYear < 2000 ? verbalizeYearRange(startYear, endDigits + 2000) : null;
        return Objects.equals(range, "") ? matcher.group(0) : range;
    }
}
