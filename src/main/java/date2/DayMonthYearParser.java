/*
 * Reads a month name, a day and a three- or four-digit year, in that order, and passes the three
 * numbers to verbalizeAmbiguousDate. The constructor builds the pattern once from every month name
 * the milafen knows, placed between its standard start and end patterns.
 */
package date2;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;

import app.tts.util.StringUtils;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import numbers.spanish.SpanishNumberWords;

public class DayMonthYearParser extends BaseDateParser {
    public DayMonthYearParser(SpanishNumberWords milafen, int keyGenerator, Calendar calendar) {
        super(milafen, keyGenerator, calendar);
        String monthOptions = "(" + StringUtils.concat("|", milafen.allMonthNames()) + ")";
        setPattern(String.format(Locale.ENGLISH, StringHelper.concatThree("%s", monthOptions, "\\s(\\d{1,2})(?:,\\s|[\\s|,])(\\d{3,4})%s"),
            milafen.standardPatternStart(), milafen.standardPatternEnd()));
    }

    @Override
    public String replaceMatch(Matcher matcher, String input) {
        // For marzo 5, 2012, with marzo among the month names, group 3 gives 2012, group 2 gives
        // 5, and group 1 gives marzo, which parseMonth turns into a month number.
        int year = Integer.parseInt(matcher.group(3));
        int monthNumber = milafen.parseMonth(matcher.group(1));
        int month = monthNumber;
        int day = Integer.parseInt(matcher.group(2));
        return verbalizeAmbiguousDate(day, month, year, matcher);
    }
}
