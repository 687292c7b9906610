/*
 * Reads a day number, the word de and a month name, as in 5 de marzo, and speaks it through
 * verbalizeDayOfMonth with no year. The day comes from group 1 and the month name from group 2;
 * both numbers sit in public static fields that every match reads.
 */
package date2;

import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;

import app.tts.util.StringUtils;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import numbers.spanish.SpanishNumberWords;

public class DayMonthParser extends BaseDateParser {
    public static int dayGroup = 1;
    public static int monthGroup = 2;

    public DayMonthParser(SpanishNumberWords milafen, int keyGenerator, Calendar calendar) {
        super(milafen, keyGenerator, calendar);
        String monthOptions = "(" + StringUtils.concat("|", milafen.allMonthNames())+ ")";
        setPattern(String.format(Locale.ENGLISH, StringHelper.concatThree("%s(\\d{1,2})\\sde\\s", monthOptions, "%s"),
            milafen.standardPatternStart(), milafen.standardPatternEnd()));
    }

    @Override
    public String replaceMatch(Matcher matcher, String input) {
        int day = Integer.parseInt(matcher.group(dayGroup));
        int monthNumber = milafen.parseMonth(matcher.group(monthGroup));
        return milafen.verbalizeDayOfMonth(day, monthNumber);
    }
}
