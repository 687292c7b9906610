package app.dateparse;

import java.util.Calendar;
import java.util.regex.Matcher;

import numbers.spanish.PatternSource;

/**
 * Reuses RelativeDayReplacer's pattern and logic but reads the month from group 3, the day from
 * group 4 and the year from group 5.
 */
public class ReorderedDateReplacer extends RelativeDayReplacer {
    public ReorderedDateReplacer(PatternSource pattern, int pivotYear, Calendar calendar) {
        super(pattern, pivotYear, calendar);
        setDayGroup(4);
        setMonthGroup(3);
        setYearGroup(5);
    }

    @Override
    public String replaceMatch(Matcher input, String stringArticle) {
        // Delegates unchanged; only the group indexes set in the constructor differ.
        return super.replaceMatch(input, stringArticle);
    }
}
