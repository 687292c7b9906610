/*
 * Matches a numeric date made of one part of three or four digits and two parts of one or two
 * digits. The groups go to verbalizeDateParts as day, month and year, with the alternate form
 * requested.
 */
package app.dateparse;

import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;

import app.tts.util.StringUtils;
import com.huawei.hms.mlkit.tts.synthesis.StringHelper;
import numbers.spanish.PatternSource;

public class YearRangeReplacer extends DateReplacer {
    public YearRangeReplacer(PatternSource pattern, int pivotYear, Calendar calendar) {
        super(pattern, pivotYear, calendar);
        setPattern(StringUtils.concat("", new CharSequence[]{pattern.standardPatternStart(),
                String.format(Locale.ROOT, "", new Object[]{3, 4}),
                "",
                String.format(Locale.ROOT, "", new Object[]{1, 2}),
                "",
                String.format(Locale.ROOT, "", new Object[]{1, 2}),
                pattern.standardPatternEnd()}));
    }

    @Override
    public String replaceMatch(Matcher input, String stringArticle) {
        Objects.requireNonNull(input);
        Objects.requireNonNull(stringArticle);

        // Group 5 is parsed with Integer.parseInt and throws if absent, while groups 3 and 1 go
        // through StringHelper.parseGroupInt.
        Integer left = Integer.parseInt(input.group(5));
        Integer right = StringHelper.parseGroupInt(input, 3);
        Integer day = StringHelper.parseGroupInt(input, 1);

        // Group 5 is the day, group 3 the month and group 1 the year. For example, groups 2021, 3
        // and 14 give day 14 of month 3 in 2021, which takes the full-date branch.
        return verbalizeDateParts(input, left, right, day, stringArticle, true);
    }
}
