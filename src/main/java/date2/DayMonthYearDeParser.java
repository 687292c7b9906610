/*
 * Reads the long form with de before both the month and the year, and hands the day, month number
 * and year to verbalizeAmbiguousDate, the same path DayMonthYearParser takes.
 */
package date2;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;

import app.tts.util.StringUtils;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import numbers.spanish.SpanishNumberWords;

/**
 * Custom date milafen for Spanish dates formatted 29 de febrero de 2012 or 29 de febrero del año 2012,
 * there are four groups
 *
 * Group 0:  the entire match
 * Group 1: day
 * Group 2: month
 * Group 3: the words before the year (del año or de)
 * Group 4: the numeric characters of the year
 */
public class DayMonthYearDeParser extends BaseDateParser {
    public static int dayGroup = 1;
    public static int monthGroup = 2;
    /**
     * This is 4, not 3, because the connecting words before the year take group 3, and
     * replaceMatch never reads that group.
     */
    public static int yearGroup = 4;

    public DayMonthYearDeParser(SpanishNumberWords milafen, int keyGenerator, Calendar calendar) {
        super(milafen, keyGenerator, calendar);
        String monthOptions = "(" + StringUtils.concat("|", milafen.allMonthNames()) + ")";
        setPattern(String.format(Locale.ENGLISH, StringHelper.concatThree("%s(\\d{1,2})\\sde\\s", monthOptions,
            "\\s(del\\saño|de)\\s(\\d{3,4})%s"),
            milafen.standardPatternStart(),
            milafen.standardPatternEnd()));
    }

    @Override
    public String replaceMatch(Matcher matcher, String input) {
        // For 29 de febrero del año 2012 this gives a year of 2012, a day of 29, and whatever
        // month number parseMonth returns for febrero.
        int year = Integer.parseInt(matcher.group(yearGroup));
        int day = Integer.parseInt(matcher.group(dayGroup));
        int monthNumber = milafen.parseMonth(matcher.group(monthGroup));
        return verbalizeAmbiguousDate(day, monthNumber, year, matcher);
    }
}
